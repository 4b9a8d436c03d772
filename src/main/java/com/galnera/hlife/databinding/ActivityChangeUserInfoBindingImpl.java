/*
 * Fills the change-user-info screen's six text views from six string fields of a
 * ChangeUserInfoViewModel, in one direction only. Field changes and setViewModel OR bits into
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock,
 * re-reads the fields whose bits are set and sets the matching texts. Slots 0 to 5 are nickname,
 * address, grade, major, birthday and school, with bits 0x1 to 0x20; 0x40 marks a new view model
 * and 0x80 a full rebind.
 */
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galnera.hlife.R;

/**
 * There are no included layouts, so mapBindings gets null for them and there is no child binding
 * to pass invalidation or a lifecycle owner to.
 */
public class ActivityChangeUserInfoBindingImpl extends ActivityChangeUserInfoBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id-only views in slots 7 to 15 (the back button, the head image and the row layouts),
        // which have no expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 7);
        sViewsWithIds.put(R.id.layout_head, 8);
        sViewsWithIds.put(R.id.iv_head, 9);
        sViewsWithIds.put(R.id.layout_name, 10);
        sViewsWithIds.put(R.id.layout_nick_name, 11);
        sViewsWithIds.put(R.id.layout_sex, 12);
        sViewsWithIds.put(R.id.layout_phone, 13);
        sViewsWithIds.put(R.id.layout_school, 14);
        sViewsWithIds.put(R.id.layout_school_time, 15);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x80.
     */
    public long mDirtyFlags = -1;

    public ActivityChangeUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root at 0, six bound text views at 1 to 6, and the id-only views at 7 to
        // 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private ActivityChangeUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base class constructor; 6 is the number of observed
        // field slots.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvNickName.setTag(null);
        this.tvPhone.setTag(null);
        this.tvSchool.setTag(null);
        this.tvSchoolTime.setTag(null);
        this.tvSex.setTag(null);
        setRootTag(root);
        // Forces a first full pass so each text view is set before any field changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1 is the view model
        if (1 == variableId) {
            setViewModel((com.galnera.hlife.login.vm.ChangeUserInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galnera.hlife.login.vm.ChangeUserInfoViewModel ViewModel) {


        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNicknameField(fieldId);
            case 1 :
                return onChangeViewModelAddressField(fieldId);
            case 2 :
                return onChangeViewModelGradeField(fieldId);
            case 3 :
                return onChangeViewModelMajorField(fieldId);
            case 4 :
                return onChangeViewModelBirthdayField(fieldId);
            case 5 :
                return onChangeViewModelSchoolField(fieldId);
        }
        return false;
    }
    /**
     * As in each handler below, only fieldId 0, a whole-value change, marks the slot dirty.
     */
    public final boolean onChangeViewModelNicknameField(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAddressField(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelGradeField(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelMajorField(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelBirthdayField(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSchoolField(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps changes made during the pass for a
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelAddressField = null;
        java.lang.String viewModelAddressFieldGet = null;
        com.galnera.hlife.login.vm.ChangeUserInfoViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelNicknameField = null;
        java.lang.String viewModelNicknameFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGradeField = null;
        java.lang.String viewModelGradeFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMajorField = null;
        java.lang.String viewModelMajorFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBirthdayField = null;
        java.lang.String viewModelBirthdayFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSchoolField = null;
        java.lang.String viewModelSchoolFieldGet = null;

        // 0xff covers every bit, so any pending change enters; each inner mask is that field's bit
        // plus 0x40 and 0x80.
        if ((dirtyFlags & 0xffL) != 0) {


                if ((dirtyFlags & 0xc1L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getNickname()
                            viewModelNicknameField = viewModel.getNickname();
                        }
                        // Moves slot 0's listener to the current nickname field; if the field is
                        // null, the slot is only unregistered.
                        updateRegistration(0, viewModelNicknameField);

                        if (viewModelNicknameField != null) {
                            // read viewModel.getNickname().get()
                            viewModelNicknameFieldGet = viewModelNicknameField.get();
                        }
                }
                if ((dirtyFlags & 0xc2L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getAddress()
                            viewModelAddressField = viewModel.getAddress();
                        }
                        updateRegistration(1, viewModelAddressField);

                        if (viewModelAddressField != null) {
                            // read viewModel.getAddress().get()
                            viewModelAddressFieldGet = viewModelAddressField.get();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getGrade()
                            viewModelGradeField = viewModel.getGrade();
                        }
                        updateRegistration(2, viewModelGradeField);

                        if (viewModelGradeField != null) {
                            // read viewModel.getGrade().get()
                            viewModelGradeFieldGet = viewModelGradeField.get();
                        }
                }
                if ((dirtyFlags & 0xc8L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getMajor()
                            viewModelMajorField = viewModel.getMajor();
                        }
                        updateRegistration(3, viewModelMajorField);

                        if (viewModelMajorField != null) {
                            // read viewModel.getMajor().get()
                            viewModelMajorFieldGet = viewModelMajorField.get();
                        }
                }
                if ((dirtyFlags & 0xd0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getBirthday()
                            viewModelBirthdayField = viewModel.getBirthday();
                        }
                        updateRegistration(4, viewModelBirthdayField);

                        if (viewModelBirthdayField != null) {
                            // read viewModel.getBirthday().get()
                            viewModelBirthdayFieldGet = viewModelBirthdayField.get();
                        }
                }
                if ((dirtyFlags & 0xe0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getSchool()
                            viewModelSchoolField = viewModel.getSchool();
                        }
                        updateRegistration(5, viewModelSchoolField);

                        if (viewModelSchoolField != null) {
                            // read viewModel.getSchool().get()
                            viewModelSchoolFieldGet = viewModelSchoolField.get();
                        }
                }
        }
        // The address text goes to tvName, school to tvNickName, grade to tvPhone and nickname to
        // tvSchool, and each write is gated by its source field's mask.
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelAddressFieldGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, viewModelSchoolFieldGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, viewModelGradeFieldGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSchool, viewModelNicknameFieldGet);
        }
        // birthdayField feeds tvSchoolTime here, and majorField feeds tvSex below; a change in
        // either field updates only that view.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSchoolTime, viewModelBirthdayFieldGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSex, viewModelMajorFieldGet);
        }
    }
}
