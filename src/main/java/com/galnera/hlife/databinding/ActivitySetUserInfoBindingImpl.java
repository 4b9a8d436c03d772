/*
 * Connects the user info screen to SetUserInfoViewModel. executeBindings reads four observables
 * (the selected school, the selected school time, the user name and buttonEnabled) and puts them
 * into schoolText, schoolTimeText, editText and tvNext. When a school row's value is empty, it
 * shows a hint string in a hint color instead. Typed user names flow back through
 * userNameTextListener. Changes arrive through onFieldChange or setViewModel as bits in
 * mDirtyFlags, and each rebind updates only the views whose mask shares a bit with the snapshot
 * taken at its start.
 */
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galnera.hlife.R;

public class ActivitySetUserInfoBindingImpl extends ActivitySetUserInfoBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 17 come from this table. Slots 1 to 4 are the school text, the school time
        // text, the edit text and tvNext, all found by binding tag, and slot 0 is the
        // content layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.title_view, 6);
        sViewsWithIds.put(R.id.layout_head, 7);
        sViewsWithIds.put(R.id.iv_head, 8);
        sViewsWithIds.put(R.id.image_view3, 9);
        sViewsWithIds.put(R.id.check_box_second, 10);
        sViewsWithIds.put(R.id.check_box_third, 11);
        sViewsWithIds.put(R.id.layout_school, 12);
        sViewsWithIds.put(R.id.layout_school_time, 13);
        sViewsWithIds.put(R.id.remember_check_box, 14);
        sViewsWithIds.put(R.id.agreement_check_box, 15);
        sViewsWithIds.put(R.id.tv_user_agreement, 16);
        sViewsWithIds.put(R.id.tv_privacy_agreement, 17);
    }
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    /**
     * Slot 1. Shows the selected school, or R.string.select_school_hint in the hint color when
     * none is set.
     */
    @NonNull
    public final android.widget.TextView schoolText;
    /**
     * Slot 2. Works like schoolText, but for the school time and R.string.select_school_time_hint.
     */
    @NonNull
    public final android.widget.TextView schoolTimeText;
    // Writes text typed into editText back to viewModel.getUserName()
    public androidx.databinding.InverseBindingListener userNameTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            com.galnera.hlife.login.vm.SetUserInfoViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelUserName = viewModel.getUserName();
                if (viewModelUserName != null) {
                    viewModelUserName.set(textString);
                }
            }
        }
    };
    public ActivitySetUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 18 is one more than the highest slot, 17, which holds tv_privacy_agreement.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private ActivitySetUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 4 observed fields, local ids 0 to 3, matching onFieldChange. Position matters:
        // bindings[4] becomes tvNext, which executeBindings enables and colors from
        // buttonEnabled.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[15]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[10]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[11]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the binding tags that were used to find these views, so getTag on them returns
        // null afterwards.
        this.editText.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.schoolText = (android.widget.TextView) bindings[1];
        this.schoolText.setTag(null);
        this.schoolTimeText = (android.widget.TextView) bindings[2];
        this.schoolTimeText.setTag(null);
        this.tvNext.setTag(null);
        setRootTag(root);
        // invalidateAll sets only 0x20, which every mask includes, so the first executeBindings
        // fills every view and attaches the user name text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        // Variable id 1 is the view model. Any other id returns false and nothing is stored.
        if (1 == variableId) {
            setViewModel((com.galnera.hlife.login.vm.SetUserInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galnera.hlife.login.vm.SetUserInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // 0x10 is in all four field masks, so a new view model makes the next pass reread and
        // reregister each observable. notifyPropertyChanged(1) reports the viewModel variable
        // change to this binding's listeners.
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public final boolean onChangeButtonEnabled(int fieldId) {
        // ObservableField reports changes with field id 0. Only then is bit 0x2 set and true
        // returned, which makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSelectSchool(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSelectSchoolTime(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeUserName(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the first argument of each updateRegistration call: 0 is
        // selectSchool, 1 is buttonEnabled, 2 is userName and 3 is selectSchoolTime. Any other id
        // returns false.
        switch (localFieldId) {
            case 0:
                return onChangeSelectSchool(fieldId);
            case 1:
                return onChangeButtonEnabled(fieldId);
            case 2:
                return onChangeUserName(fieldId);
            case 3:
                return onChangeSelectSchoolTime(fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelButtonEnabled = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSelectSchool = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSelectSchoolTime = null;
        java.lang.Boolean buttonEnabledBoxed = null;
        boolean buttonEnabled = false;
        int buttonTextColor = 0;
        java.lang.String userNameText = null;
        java.lang.String selectSchoolText = null;
        boolean selectSchoolEmpty = false;
        int selectSchoolColor = 0;
        java.lang.String selectSchoolTimeText = null;
        boolean selectSchoolTimeEmpty = false;
        int selectSchoolTimeColor = 0;
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock the change handlers use. A change during
        // this pass then sets a new bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galnera.hlife.login.vm.SetUserInfoViewModel viewModel = mViewModel;


        if (((dirtyFlags & 0x3fL) != 0)) {



            // Mask 0x31 combines selectSchool (0x1), view model (0x10) and full rebind (0x20). A
            // change to userName alone (0x4) skips this block.
            if (((dirtyFlags & 0x31L) != 0)) {

                    if (viewModel != null) {
                        viewModelSelectSchool = viewModel.getSelectSchool();
                    }
                    // Moves the listener for local id 0 to the current observable. With a null
                    // view model or field, the old registration is dropped and selectSchoolText
                    // stays null.
                    updateRegistration(0, viewModelSelectSchool);


                    if (viewModelSelectSchool != null) {
                        selectSchoolText = viewModelSelectSchool.get();
                    }


                // TextUtils.isEmpty is true for both null and "", so a missing view model and an
                // empty selection are shown the same way.
                selectSchoolEmpty = android.text.TextUtils.isEmpty(selectSchoolText);
                if((dirtyFlags & 0x31L) != 0) {
                    if(selectSchoolEmpty) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // Example: if selectSchool is set to "", selectSchoolEmpty is true, the color
                    // is color_text_hint, and the text is later replaced by select_school_hint. A
                    // non-empty name keeps its text and gets color_text_default.
                    selectSchoolColor = selectSchoolEmpty ? getColorFromResource(schoolText, R.color.color_text_hint) : getColorFromResource(schoolText, R.color.color_text_default);
            }
            if (((dirtyFlags & 0x32L) != 0)) {

                    if (viewModel != null) {
                        viewModelButtonEnabled = viewModel.getButtonEnabled();
                    }
                    updateRegistration(1, viewModelButtonEnabled);


                    if (viewModelButtonEnabled != null) {
                        buttonEnabledBoxed = viewModelButtonEnabled.get();
                    }

                // A null Boolean becomes false, so tvNext is disabled and takes the
                // disabled color.
                buttonEnabled = androidx.databinding.ViewDataBinding.safeUnbox(buttonEnabledBoxed);
                if((dirtyFlags & 0x32L) != 0) {
                    if(buttonEnabled) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // true gives color_button_text_enabled; false gives
                    // color_button_text_disabled.
                    buttonTextColor = getColorFromResource(tvNext, buttonEnabled ? R.color.color_button_text_enabled : R.color.color_button_text_disabled);
            }
            if (((dirtyFlags & 0x34L) != 0)) {

                    if (viewModel != null) {
                        viewModelUserName = viewModel.getUserName();
                    }
                    // Local id 2. User typing reaches this field through userNameTextListener and
                    // comes back as bit 0x4.
                    updateRegistration(2, viewModelUserName);


                    if (viewModelUserName != null) {
                        userNameText = viewModelUserName.get();
                    }
            }
            if (((dirtyFlags & 0x38L) != 0)) {

                    if (viewModel != null) {
                        viewModelSelectSchoolTime = viewModel.getSelectSchoolTime();
                    }
                    // Local id 3 is the school time field; its changes come back as bit 0x8.
                    updateRegistration(3, viewModelSelectSchoolTime);


                    if (viewModelSelectSchoolTime != null) {
                        selectSchoolTimeText = viewModelSelectSchoolTime.get();
                    }



                // As with the school, both null and "" count as empty and select the hint text and
                // hint color.
                selectSchoolTimeEmpty = android.text.TextUtils.isEmpty(selectSchoolTimeText);
                if((dirtyFlags & 0x38L) != 0) {
                    if(selectSchoolTimeEmpty) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                }


                    selectSchoolTimeColor = selectSchoolTimeEmpty ? getColorFromResource(schoolTimeText, R.color.color_text_hint) : getColorFromResource(schoolTimeText, R.color.color_text_default);
            }
        }


        // Empty values fall back to a placeholder string resource
        if ((dirtyFlags & 0x31L) != 0) {

                // This check uses the same mask as the block that computed selectSchoolEmpty, so
                // the flag here always comes from this pass.
                if (selectSchoolEmpty) {
                    selectSchoolText = schoolText.getResources().getString(R.string.select_school_hint);
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {

                if (selectSchoolTimeEmpty) {
                    selectSchoolTimeText = schoolTimeText.getResources().getString(R.string.select_school_time_hint);
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // setText skips the view when its text is already equal, so text echoed back from
            // userNameTextListener does not loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, userNameText);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached only on a full rebind (0x20). The listener reads mViewModel when it fires,
            // so a new view model needs no new watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userNameTextListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.schoolText, selectSchoolText);
            // Text and color are set together, so the hint string always appears in the hint
            // color.
            this.schoolText.setTextColor(selectSchoolColor);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.schoolTimeText, selectSchoolTimeText);
            this.schoolTimeText.setTextColor(selectSchoolTimeColor);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // tvNext is updated only when buttonEnabled, the view model or a full rebind is dirty
            // (mask 0x32).
            this.tvNext.setEnabled(buttonEnabled);
            this.tvNext.setTextColor(buttonTextColor);
        }
    }
    // Dirty bits: 0x1 selectSchool, 0x2 buttonEnabled, 0x4 userName, 0x8 selectSchoolTime, 0x10 view model, 0x20 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
