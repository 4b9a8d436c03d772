/*
 * Connects a ChangePasswordViewModel to a password-change screen with three EditTexts, a title, a
 * submit button and an included navigation bar. TextWatchers store typed text through
 * getConfirmPassword() for etOldPassword, getNewPassword() for etNewPassword and getVerifyCode()
 * for etConfirmPassword. executeBindings writes those same fields back into the same views, and it
 * also sets titleText from getOldPassword() and tvOk from getButtonEnabled(). Callbacks and
 * setters only OR bits into mDirtyFlags under the lock on this and request a rebind;
 * executeBindings takes and clears the flags in one step and refreshes only views whose mask
 * overlaps them.
 */
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import com.galnera.hlife.R;

/**
 * Binds ChangePasswordViewModel to this layout. etNewPassword maps to secondPassword and
 * etConfirmPassword maps to thirdPassword.
 */
public class ActivityChangePasswordBindingImpl extends ActivityChangePasswordBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: the root includes layout_navigation_bar, and its binding takes slot 6,
        // which becomes bar.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_navigation_bar"},
            new int[] {6},
            new int[] {R.layout.layout_navigation_bar});
        // Slots 7 to 10 are found by id. The constructor passes 7, 8 and 9 as the confirm, new and
        // old show icons, and 10 as tvForgetPassword.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_confirm_password_show, 7);
        sViewsWithIds.put(R.id.activity_change_device_password_view_8, 8);
        sViewsWithIds.put(R.id.activity_change_device_password_view_9, 9);
        sViewsWithIds.put(R.id.activity_change_device_password_view_10, 10);
    }
    /**
     * Slot 0 is the root LinearLayout; slot 1, titleText, shows getOldPassword().
     */
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView titleText;
    // Inverse Binding Event Handlers
    public InverseBindingListener oldPasswordinputTextAttrChanged = new InverseBindingListener() {
        // Text typed in etOldPassword is stored in getConfirmPassword(), and the 0xc2 block of
        // executeBindings writes that same field back into etOldPassword, so both directions use
        // one field. Nothing is stored while mViewModel or that field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.getConfirmPassword().get()
            //         is viewModel.getConfirmPassword().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etOldPassword);
            // localize variables for thread safety
            // viewModel.getConfirmPassword() != null
            boolean viewModelFirstPasswordJavaLangObjectNull = false;
            // viewModel.getConfirmPassword()
            androidx.databinding.ObservableField<java.lang.String> viewModelFirstPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.galnera.hlife.main.vm.ChangePasswordViewModel viewModel = mViewModel;



            // Example: typing "x1" sets getConfirmPassword() to "x1". If that field is registered
            // on slot 1, its callback reaches onChangeViewModelFirstPassword, which sets 0x2. The
            // next pass then refreshes only etOldPassword, where the text already matches.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFirstPassword = viewModel.getConfirmPassword();

                viewModelFirstPasswordJavaLangObjectNull = (viewModelFirstPassword) != (null);
                if (viewModelFirstPasswordJavaLangObjectNull) {



                    viewModelFirstPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Edits in etNewPassword go to secondPassword, the same field executeBindings writes back
     * into it.
     */
    public InverseBindingListener newPasswordinputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getNewPassword().get()
            //         is viewModel.getNewPassword().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etNewPassword);
            // localize variables for thread safety
            // viewModel.getNewPassword() != null
            boolean viewModelSecondPasswordJavaLangObjectNull = false;
            // viewModel.getNewPassword()
            androidx.databinding.ObservableField<java.lang.String> viewModelSecondPassword = null;
            // viewModel
            com.galnera.hlife.main.vm.ChangePasswordViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // With no view model, or a null getNewPassword(), the text is dropped and is not kept
            // for later.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSecondPassword = viewModel.getNewPassword();

                viewModelSecondPasswordJavaLangObjectNull = (viewModelSecondPassword) != (null);
                if (viewModelSecondPasswordJavaLangObjectNull) {




                    viewModelSecondPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Edits in etConfirmPassword go to thirdPassword.
     */
    public InverseBindingListener confirmPasswordinputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getVerifyCode().get()
            //         is viewModel.getVerifyCode().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etConfirmPassword);
            // localize variables for thread safety
            // viewModel.getVerifyCode() != null
            boolean viewModelThirdPasswordJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getVerifyCode()
            androidx.databinding.ObservableField<java.lang.String> viewModelThirdPassword = null;
            // viewModel
            com.galnera.hlife.main.vm.ChangePasswordViewModel viewModel = mViewModel;



            // getVerifyCode() receives the confirm box's text here, and slot 5 reads the same
            // field back into etConfirmPassword.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelThirdPassword = viewModel.getVerifyCode();

                viewModelThirdPasswordJavaLangObjectNull = (viewModelThirdPassword) != (null);
                if (viewModelThirdPasswordJavaLangObjectNull) {




                    viewModelThirdPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flags: 0x1 navigation bar, 0x2 firstPassword, 0x4 enabled, 0x8 secondPassword,
    // 0x10 hint, 0x20 thirdPassword, 0x40 viewModel, 0x80 all
    public long mDirtyFlags = -1;

    public ActivityChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills all 11 slots for the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 observable slots match localFieldIds 0 to 5 in onFieldChange. The EditTexts come
        // from slots 4, 3 and 2 in old, new, confirm order, and tvOk comes from slot 5.
        super(bindingComponent, root, 6
            , (com.galnera.hlife.databinding.LayoutNavigationBarBinding) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        // Marks bar as contained in this binding, so bar's rebind requests go through this one.
        setContainedBinding(this.bar);
        // Clears the binding tags that mapBindings used to find these views.
        this.etOldPassword.setTag(null);
        this.etNewPassword.setTag(null);
        this.etConfirmPassword.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.tvOk.setTag(null);
        // Tags root with this binding so it can be looked up from the view.
        setRootTag(root);
        // The first pass runs with no view model. It attaches the watchers, gives the three
        // EditTexts and titleText null text, and disables tvOk.
        invalidateAll();
    }

    /**
     * 0x80 belongs to every mask, so it alone rebinds everything. bar is invalidated
     * through its own call.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        bar.invalidateAll();
        requestRebind();
    }

    /**
     * True if either this binding or bar still has pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1, the view model, is accepted. Any other id returns false, and a value
        // of another type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.galnera.hlife.main.vm.ChangePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galnera.hlife.main.vm.ChangePasswordViewModel ViewModel) {
        // Bit 0x40 is in all five view-model masks, so the next pass rereads every field from the
        // new model and moves each slot's registration to it. The watchers stay as they are,
        // because they read mViewModel on every change.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * bar needs the same owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Ids 1 to 5 match the updateRegistration calls below, and 0 is bar. Returning true
     * requests a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNavigationBar(fieldId);
            case 1 :
                return onChangeViewModelFirstPassword(fieldId);
            case 2 :
                return onChangeViewModelEnabled(fieldId);
            case 3 :
                return onChangeViewModelSecondPassword(fieldId);
            case 4 :
                return onChangeViewModelHint(fieldId);
            case 5 :
                return onChangeViewModelThirdPassword(fieldId);
        }
        // Any other slot marks nothing and requests no rebind.
        return false;
    }
    // field id 0 means all properties changed
    public final boolean onChangeNavigationBar(int fieldId) {
        // Only a fieldId of 0 marks 0x1; any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFirstPassword(int fieldId) {
        // Bit 0x2 is tested only by the 0xc2 masks, which refresh etOldPassword from
        // getConfirmPassword().
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelEnabled(int fieldId) {
        // Bit 0x4 reaches only the 0xc4 blocks: tvOk's enabled state and text color.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSecondPassword(int fieldId) {
        // Bit 0x8 reaches only the 0xc8 blocks, which refresh etNewPassword.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelHint(int fieldId) {
        // Bit 0x10 reaches only the 0xd0 blocks, which refresh titleText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelThirdPassword(int fieldId) {
        // Bit 0x20 reaches only the 0xe0 blocks, which refresh etConfirmPassword from
        // getVerifyCode().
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
        // Copying and clearing under one lock keeps any bit set during the view updates for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelFirstPassword = null;
        int viewModelEnabledTextColor = 0;
        boolean viewModelEnabledGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelSecondPassword = null;
        com.galnera.hlife.main.vm.ChangePasswordViewModel viewModel = mViewModel;
        java.lang.String viewModelFirstPasswordGet = null;
        java.lang.String viewModelSecondPasswordGet = null;
        java.lang.String viewModelThirdPasswordGet = null;
        androidx.databinding.ObservableBoolean viewModelEnabled = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelThirdPassword = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelHint = null;
        java.lang.String viewModelHintGet = null;

        // Skips all view-model reads when only 0x1 (bar) is set.
        if ((dirtyFlags & 0xfeL) != 0) {


            // 0xc2 is 0x80, 0x40 and 0x2 together. After setViewModel the flags are 0x40, so this
            // block and the four below run; after typing in etOldPassword they are 0x2, so only
            // this block runs.
            if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getConfirmPassword()
                        viewModelFirstPassword = viewModel.getConfirmPassword();
                    }
                    // Also runs with a null field, which drops slot 1's old registration.
                    updateRegistration(1, viewModelFirstPassword);


                    if (viewModelFirstPassword != null) {
                        // read viewModel.getConfirmPassword().get()
                        viewModelFirstPasswordGet = viewModelFirstPassword.get();
                    }
            }
            // When the view model or getButtonEnabled() is null, the flag stays false, giving a
            // disabled tvOk in color_button_text_disabled.
            if ((dirtyFlags & 0xc4L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getButtonEnabled()
                        viewModelEnabled = viewModel.getButtonEnabled();
                    }
                    updateRegistration(2, viewModelEnabled);


                    if (viewModelEnabled != null) {
                        // read viewModel.getButtonEnabled().get()
                        viewModelEnabledGet = viewModelEnabled.get();
                    }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelEnabledGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // text color of the submit button depends on viewModel.getButtonEnabled().get()
                    viewModelEnabledTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(tvOk, ((viewModelEnabledGet) ? (R.color.color_button_text_enabled) : (R.color.color_button_text_disabled)));
            }
            // Slot 3 tracks getNewPassword(), the field that etNewPassword's watcher writes.
            if ((dirtyFlags & 0xc8L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getNewPassword()
                        viewModelSecondPassword = viewModel.getNewPassword();
                    }
                    updateRegistration(3, viewModelSecondPassword);


                    if (viewModelSecondPassword != null) {
                        // read viewModel.getNewPassword().get()
                        viewModelSecondPasswordGet = viewModelSecondPassword.get();
                    }
            }
            // Slot 4 tracks getOldPassword(). No watcher writes to it; it only feeds titleText.
            if ((dirtyFlags & 0xd0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getOldPassword()
                        viewModelHint = viewModel.getOldPassword();
                    }
                    updateRegistration(4, viewModelHint);


                    if (viewModelHint != null) {
                        // read viewModel.getOldPassword().get()
                        viewModelHintGet = viewModelHint.get();
                    }
            }
            // Slot 5 tracks getVerifyCode(), the field that etConfirmPassword's watcher writes.
            if ((dirtyFlags & 0xe0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getVerifyCode()
                        viewModelThirdPassword = viewModel.getVerifyCode();
                    }
                    updateRegistration(5, viewModelThirdPassword);


                    if (viewModelThirdPassword != null) {
                        // read viewModel.getVerifyCode().get()
                        viewModelThirdPasswordGet = viewModelThirdPassword.get();
                    }
            }
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // TextViewBindingAdapter.setText leaves the view unchanged when the text already
            // matches, so the watcher does not store the same text again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etOldPassword, viewModelFirstPasswordGet);
        }
        // The watchers are attached only on a full invalidate; a new view model alone does not
        // reattach them.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etOldPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, oldPasswordinputTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNewPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, newPasswordinputTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etConfirmPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, confirmPasswordinputTextAttrChanged);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // A null value clears etNewPassword.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNewPassword, viewModelSecondPasswordGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // etConfirmPassword shows getVerifyCode(), the same field its watcher writes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etConfirmPassword, viewModelThirdPasswordGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // One-way: titleText shows getOldPassword() and nothing writes back.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelHintGet);
        }
        // The enabled state and the text color come from the same read, so they stay in step.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.tvOk.setEnabled(viewModelEnabledGet);
            this.tvOk.setTextColor(viewModelEnabledTextColor);
        }
        // bar applies only its own pending flags.
        executeBindingsOn(bar);
    }
}
