/*
 * Connects a ChangeDevicePasswordViewModel to a password-change screen whose root includes a
 * navigation bar binding. Data moves both ways. Three TextWatchers push typed text into the view
 * model's getLoginPassword(), getNewPassword() and getConfirmPassword() fields. executeBindings
 * pulls those fields back into the EditTexts, along with getOldPassword() into titleText and
 * getButtonEnabled() into the submit button. Observable callbacks and setters only OR bits into
 * mDirtyFlags under the lock on this and request a rebind; executeBindings takes and clears the
 * flags in one step and refreshes only views whose mask overlaps them. The included bar is
 * invalidated, given the lifecycle owner and executed along with this binding.
 */
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import com.galnera.hlife.R;

/**
 * Binds ChangeDevicePasswordViewModel to this layout. The three password fields are two-way:
 * etNewPassword maps to thirdPassword and etConfirmPassword maps to secondPassword.
 */
public class ActivityChangeDevicePasswordBindingImpl extends ActivityChangeDevicePasswordBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots in all: slot 0, the root, includes layout_navigation_bar, and that included
        // binding lands in slot 6, which the constructor casts to LayoutNavigationBarBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_navigation_bar"},
            new int[] {6},
            new int[] {R.layout.layout_navigation_bar});
        // Slots 7 to 10 are located by these view ids rather than by binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_change_device_password_view_7, 7);
        sViewsWithIds.put(R.id.activity_change_device_password_view_8, 8);
        sViewsWithIds.put(R.id.activity_change_device_password_view_9, 9);
        sViewsWithIds.put(R.id.activity_change_device_password_view_10, 10);
    }
    /**
     * Slots 0 and 1 are kept in this class: the root LinearLayout and the TextView that
     * executeBindings fills from getOldPassword().
     */
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView titleText;
    // Inverse Binding Event Handlers
    public InverseBindingListener oldPasswordinputTextAttrChanged = new InverseBindingListener() {
        // Called on each text change in etLoginPassword once executeBindings has attached it with
        // setTextWatcher. When mViewModel or its getLoginPassword() field is null, the typed text
        // is simply not stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.getLoginPassword().get()
            //         is viewModel.getLoginPassword().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etLoginPassword);
            // localize variables for thread safety
            // viewModel
            com.galnera.hlife.main.vm.ChangeDevicePasswordViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getLoginPassword()
            androidx.databinding.ObservableField<java.lang.String> viewModelFirstPassword = null;
            // viewModel.getLoginPassword() != null
            boolean viewModelFirstPasswordJavaLangObjectNull = false;



            // Example: typing "abc" sets getLoginPassword() to "abc". If that field is registered
            // on slot 1, its callback reaches onChangeViewModelFirstPassword, which sets 0x2. The
            // next pass then refreshes only etLoginPassword, where the text already matches.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFirstPassword = viewModel.getLoginPassword();

                viewModelFirstPasswordJavaLangObjectNull = (viewModelFirstPassword) != (null);
                if (viewModelFirstPasswordJavaLangObjectNull) {



                    viewModelFirstPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes edits in etNewPassword to thirdPassword, not secondPassword. executeBindings reads
     * thirdPassword back into the same field.
     */
    public InverseBindingListener newPasswordinputTextAttrChanged = new InverseBindingListener() {
        // Same pattern as the login listener, but it reads etNewPassword and writes
        // getNewPassword(), the field that the 0xe0 block of executeBindings reads back into
        // etNewPassword.
        @Override
        public void onChange() {
            // Inverse of viewModel.getNewPassword().get()
            //         is viewModel.getNewPassword().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etNewPassword);
            // localize variables for thread safety
            // viewModel.getNewPassword() != null
            boolean viewModelThirdPasswordJavaLangObjectNull = false;
            // viewModel
            com.galnera.hlife.main.vm.ChangeDevicePasswordViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getNewPassword()
            androidx.databinding.ObservableField<java.lang.String> viewModelThirdPassword = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelThirdPassword = viewModel.getNewPassword();

                viewModelThirdPasswordJavaLangObjectNull = (viewModelThirdPassword) != (null);
                if (viewModelThirdPasswordJavaLangObjectNull) {




                    viewModelThirdPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes edits in etConfirmPassword to secondPassword, the reverse of this activity's
     * sibling change-password binding.
     */
    public InverseBindingListener confirmPasswordinputTextAttrChanged = new InverseBindingListener() {
        // Text typed while mViewModel is null is not kept. A later setViewModel sets 0x40, and
        // because 0x40 is in the 0xc8 mask, the view model's own value then replaces what is in
        // etConfirmPassword.
        @Override
        public void onChange() {
            // Inverse of viewModel.getConfirmPassword().get()
            //         is viewModel.getConfirmPassword().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etConfirmPassword);
            // localize variables for thread safety
            // viewModel.getConfirmPassword() != null
            boolean viewModelSecondPasswordJavaLangObjectNull = false;
            // viewModel.getConfirmPassword()
            androidx.databinding.ObservableField<java.lang.String> viewModelSecondPassword = null;
            // viewModel
            com.galnera.hlife.main.vm.ChangeDevicePasswordViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSecondPassword = viewModel.getConfirmPassword();

                viewModelSecondPasswordJavaLangObjectNull = (viewModelSecondPassword) != (null);
                if (viewModelSecondPasswordJavaLangObjectNull) {




                    viewModelSecondPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flags: 0x1 navigation bar, 0x2 firstPassword, 0x4 enabled, 0x8 secondPassword,
    // 0x10 hint, 0x20 thirdPassword, 0x40 viewModel, 0x80 all
    public long mDirtyFlags = -1;

    /**
     * mapBindings walks root once to fill the 11-slot array, which the private constructor then
     * unpacks.
     */
    public ActivityChangeDevicePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 6 as the count of observable slots, which matches localFieldIds 0 to 5 in
     * onFieldChange, and passes bindings[6] as the included bar.
     */
    private ActivityChangeDevicePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (com.galnera.hlife.databinding.LayoutNavigationBarBinding) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        // Marks bar as contained in this binding, so bar's rebind requests go through this one.
        setContainedBinding(this.bar);
        // Clears the binding tags that mapBindings used to find these views.
        this.etLoginPassword.setTag(null);
        this.etNewPassword.setTag(null);
        this.etConfirmPassword.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.tvOk.setTag(null);
        // Tags root with this binding so it can be looked up from the view.
        setRootTag(root);
        // Schedules the first pass with 0x80 set. That pass attaches the three watchers, and
        // because no view model is set yet, it gives the EditTexts and titleText null text and
        // disables tvOk.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 is in every mask that executeBindings
                // tests, so any bits set earlier are already covered.
                mDirtyFlags = 0x80L;
        }
        // bar keeps its own dirty flags, so it needs its own invalidate.
        bar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work on either side counts: this binding's flags are checked under the lock
        // first, then bar.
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
        // Only variable id 1, the view model, is known here. Any other id returns false so the
        // caller can tell it was not applied. A value of another type throws ClassCastException at
        // the cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.galnera.hlife.main.vm.ChangeDevicePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galnera.hlife.main.vm.ChangeDevicePasswordViewModel ViewModel) {
        // Bit 0x40 is in all five view-model masks. The next executeBindings therefore rereads
        // every field from the new object and moves each slot's registration to the new
        // observables. It does not reattach the watchers, because they read mViewModel on every
        // change.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the same owner to bar.
        super.setLifecycleOwner(lifecycleOwner);
        bar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 1 login, 2 button enabled, 3
        // confirm, 4 getOldPassword, 5 new password, with 0 going to the bar handler. Any other
        // slot returns false, so nothing is marked.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutNavigationBar(fieldId);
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
        return false;
    }
    // field id 0 means all properties changed
    public final boolean onChangeLayoutNavigationBar(int fieldId) {
        // Only a fieldId of 0 marks bit 0x1. Any other fieldId returns false and requests no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFirstPassword(int fieldId) {
        // Bit 0x2 is picked up only by the 0xc2 masks, so only etLoginPassword is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelEnabled(int fieldId) {
        // Bit 0x4 reaches only the 0xc4 blocks: tvOk's enabled state and its text color.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSecondPassword(int fieldId) {
        // Bit 0x8 reaches only the 0xc8 blocks, which refresh etConfirmPassword.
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
        // Bit 0x20 reaches only the 0xe0 blocks, which refresh etNewPassword.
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
        // Copying and clearing in one locked step means a change flagged while the views are being
        // updated stays set for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelFirstPassword = null;
        int viewModelEnabledTextColor = 0;
        boolean viewModelEnabledGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelSecondPassword = null;
        com.galnera.hlife.main.vm.ChangeDevicePasswordViewModel viewModel = mViewModel;
        java.lang.String viewModelFirstPasswordGet = null;
        java.lang.String viewModelSecondPasswordGet = null;
        java.lang.String viewModelThirdPasswordGet = null;
        androidx.databinding.ObservableBoolean viewModelEnabled = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelThirdPassword = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelHint = null;
        java.lang.String viewModelHintGet = null;

        // 0xfe is every bit except 0x1, so when only bar is marked, no view-model field is read.
        if ((dirtyFlags & 0xfeL) != 0) {


            // 0xc2 is 0x80, 0x40 and 0x2 together: a full invalidate, a new view model or a
            // login-password change. After setViewModel the flags are 0x40, so this block and the
            // four below all run; after typing in etLoginPassword they are 0x2, so only this block
            // runs.
            if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getLoginPassword()
                        viewModelFirstPassword = viewModel.getLoginPassword();
                    }
                    // Runs even when the view model is null. Passing null drops slot 1's old
                    // registration, and a non-null field takes its place so that its changes reach
                    // onFieldChange.
                    updateRegistration(1, viewModelFirstPassword);


                    if (viewModelFirstPassword != null) {
                        // read viewModel.getLoginPassword().get()
                        viewModelFirstPasswordGet = viewModelFirstPassword.get();
                    }
            }
            // When the view model or getButtonEnabled() is null, viewModelEnabledGet stays false,
            // so tvOk is disabled and given color_button_text_disabled.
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
            // Slot 3 tracks getConfirmPassword(), the field that etConfirmPassword's watcher
            // writes.
            if ((dirtyFlags & 0xc8L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getConfirmPassword()
                        viewModelSecondPassword = viewModel.getConfirmPassword();
                    }
                    updateRegistration(3, viewModelSecondPassword);


                    if (viewModelSecondPassword != null) {
                        // read viewModel.getConfirmPassword().get()
                        viewModelSecondPasswordGet = viewModelSecondPassword.get();
                    }
            }
            // Slot 4 tracks getOldPassword(), which only feeds titleText; no watcher writes to it.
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
            // Slot 5 tracks getNewPassword(), which feeds etNewPassword.
            if ((dirtyFlags & 0xe0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getNewPassword()
                        viewModelThirdPassword = viewModel.getNewPassword();
                    }
                    updateRegistration(5, viewModelThirdPassword);


                    if (viewModelThirdPassword != null) {
                        // read viewModel.getNewPassword().get()
                        viewModelThirdPasswordGet = viewModelThirdPassword.get();
                    }
            }
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // TextViewBindingAdapter.setText leaves the view unchanged when its text already
            // matches, which keeps the watcher from storing the same text again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLoginPassword, viewModelFirstPasswordGet);
        }
        // Only a full invalidate attaches the three watchers.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLoginPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, oldPasswordinputTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNewPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, newPasswordinputTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etConfirmPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, confirmPasswordinputTextAttrChanged);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // A null field or view model passes null, which clears etNewPassword.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNewPassword, viewModelThirdPasswordGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etConfirmPassword, viewModelSecondPasswordGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // titleText is one-way: it shows getOldPassword() and nothing writes back.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelHintGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The enabled state and the text color come from the same read, so they stay in step.
            this.tvOk.setEnabled(viewModelEnabledGet);
            this.tvOk.setTextColor(viewModelEnabledTextColor);
        }
        // Runs bar's own pending bindings after this binding's views, in the same pass.
        executeBindingsOn(bar);
    }
}
