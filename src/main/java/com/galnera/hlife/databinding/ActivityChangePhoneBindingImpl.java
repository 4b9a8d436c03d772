/*
 * Keeps the change-phone screen and a ChangePhoneViewModel in sync through Android data binding.
 * Field changes and setViewModel only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, re-reads only the view-model
 * values whose bits are set, and pushes them to the views. Three inverse listeners carry typed
 * text from the edit fields back into the view model's string fields. The included navigation-bar
 * binding, bar, is invalidated, checked for pending work, given the lifecycle owner and executed
 * together with this one.
 */
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galnera.hlife.R;

/**
 * Binds the change-phone layout to a ChangePhoneViewModel. Bits in mDirtyFlags: 0x1 bar,
 * 0x2 newPhone, 0x4 enabledFlag, 0x8 phoneField, 0x10 booleanFlag, 0x20 codeField, 0x40 view model
 * replaced, 0x80 full rebind.
 */
public class ActivityChangePhoneBindingImpl extends ActivityChangePhoneBinding  {

    /**
     * Describes one included layout under the root (index 0): the navigation bar goes into slot 6
     * of a bindings array sized for 10 entries, the same count mapBindings receives below.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_navigation_bar"},
            new int[] {6},
            new int[] {R.layout.layout_navigation_bar});
        // Views that have ids but no binding expressions, mapped to slots 7 to 9 of the bindings
        // array so the constructor can pick them out.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_current_phone, 7);
        sViewsWithIds.put(R.id.iv_password_visible, 8);
        sViewsWithIds.put(R.id.activity_change_device_password_view_10, 9);
    }
    /**
     * Root LinearLayout taken from slot 0; its tag is cleared in the constructor like the other
     * bound views.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Two-way path from etPassword back into viewModel.getPassword(); it reads mViewModel at each
     * change, so a view model set later is still reached.
     */
    public androidx.databinding.InverseBindingListener oldPhoneListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPassword()
            //         is viewModel.getPassword().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.galnera.hlife.main.vm.ChangePhoneViewModel viewModel = mViewModel;
            // viewModel.getPassword()
            androidx.databinding.ObservableField<java.lang.String> viewModelCodeField = null;
            // viewModel.getPassword() != null
            boolean viewModelCodeFieldJavaLangObjectNull = false;



            // If the view model or its field is null, the typed text is dropped; nothing is kept
            // for a view model set later.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCodeField = viewModel.getPassword();

                viewModelCodeFieldJavaLangObjectNull = (viewModelCodeField) != (null);
                if (viewModelCodeFieldJavaLangObjectNull) {




                    // Setting the field notifies slot 5, so executeBindings writes the same text
                    // back; TextViewBindingAdapter.setText skips the write when the text already
                    // matches, which keeps the cursor in place.
                    viewModelCodeField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Two-way path from etPhone into viewModel.getPhone(); same null rules as above.
     */
    public androidx.databinding.InverseBindingListener newPhoneListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPhone()
            //         is viewModel.getPhone().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPhone()
            androidx.databinding.ObservableField<java.lang.String> viewModelPhoneField = null;
            // viewModel
            com.galnera.hlife.main.vm.ChangePhoneViewModel viewModel = mViewModel;
            // viewModel.getPhone() != null
            boolean viewModelPhoneFieldJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoneField = viewModel.getPhone();

                viewModelPhoneFieldJavaLangObjectNull = (viewModelPhoneField) != (null);
                if (viewModelPhoneFieldJavaLangObjectNull) {




                    viewModelPhoneField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Two-way path from etPhoneCode into viewModel.getCode(); same null rules as above.
     */
    public androidx.databinding.InverseBindingListener verifyCodeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getCode()
            //         is viewModel.getCode().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhoneCode);
            // localize variables for thread safety
            // viewModel.getCode()
            androidx.databinding.ObservableField<java.lang.String> viewModelNewPhone = null;
            // viewModel
            com.galnera.hlife.main.vm.ChangePhoneViewModel viewModel = mViewModel;
            // viewModel.getCode() != null
            boolean viewModelNewPhoneJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // getCode's field is the same one executeBindings shows in etPhoneCode, so typing and
            // display stay on one field.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNewPhone = viewModel.getCode();

                viewModelNewPhoneJavaLangObjectNull = (viewModelNewPhone) != (null);
                if (viewModelNewPhoneJavaLangObjectNull) {




                    viewModelNewPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * All bits are set at construction; the constructor's invalidateAll then replaces them with
     * just 0x80.
     */
    public long mDirtyFlags = -1;

    /**
     * mapBindings walks the inflated tree into a 10-slot array using sIncludes and sViewsWithIds,
     * then the private constructor casts each slot to its view type.
     */
    public ActivityChangePhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityChangePhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed local slots, ids 0 to 5 in onFieldChange; the slot indices
        // cast here must match those set up in the static block.
        super(bindingComponent, root, 6
            , (LayoutNavigationBarBinding) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Registers the included bar binding as a child of this one.
        setContainedBinding(this.bar);
        // Clearing the tags removes the binding markers that the layout leaves on these views for
        // mapping.
        this.etPassword.setTag(null);
        this.etPhone.setTag(null);
        this.etPhoneCode.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGetPhoneCode.setTag(null);
        this.tvOk.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets every view and attaches the
        // text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        bar.invalidateAll();
        requestRebind();
    }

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
        boolean variableSet = true;
        // variable id 1 is the view model
        if (1 == variableId) {
            setViewModel((com.galnera.hlife.main.vm.ChangePhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galnera.hlife.main.vm.ChangePhoneViewModel ViewModel) {


        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNavigationBar(fieldId);
            case 1 :
                return onChangeViewModelNewPhone(fieldId);
            case 2 :
                return onChangeViewModelEnabledFlag(fieldId);
            case 3 :
                return onChangeViewModelPhoneField(fieldId);
            case 4 :
                return onChangeViewModelBooleanFlag(fieldId);
            case 5 :
                return onChangeViewModelCodeField(fieldId);
        }
        return false;
    }
    /**
     * Each handler below reacts only to fieldId 0, which ObservableField and ObservableBoolean
     * report when the whole value changes, and sets bit 1 << slot, here 0x1 for slot 0.
     */
    public final boolean onChangeNavigationBar(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelNewPhone(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelEnabledFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPhoneField(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelBooleanFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCodeField(int fieldId) {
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
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelNewPhone = null;
        java.lang.String viewModelNewPhoneGet = null;
        int viewModelBooleanFlagViewColor2131034184 = 0;
        androidx.databinding.ObservableBoolean viewModelEnabledFlag = null;
        boolean viewModelEnabledFlagGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelCodeField = null;
        java.lang.String viewModelCodeFieldGet = null;
        androidx.databinding.ObservableBoolean viewModelBooleanFlag = null;
        boolean viewModelBooleanFlagGet = false;
        // Read once, so the whole pass uses one view model even if setViewModel runs in the
        // meantime.
        com.galnera.hlife.main.vm.ChangePhoneViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhoneField = null;
        java.lang.String viewModelPhoneFieldGet = null;

        // 0xfe is every bit except the bar's 0x1; a bar-only change skips all reads and only
        // reaches executeBindingsOn at the end.
        if ((dirtyFlags & 0xfeL) != 0) {


                if ((dirtyFlags & 0xc2L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getCode()
                            viewModelNewPhone = viewModel.getCode();
                        }
                        // Moves slot 1's listener to the current field and drops any listener on
                        // an old field; with a null field the slot is simply unregistered.
                        updateRegistration(1, viewModelNewPhone);

                        if (viewModelNewPhone != null) {
                            // read viewModel.getCode().get()
                            viewModelNewPhoneGet = viewModelNewPhone.get();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getButtonEnabled()
                            viewModelEnabledFlag = viewModel.getButtonEnabled();
                        }
                        updateRegistration(2, viewModelEnabledFlag);

                        if (viewModelEnabledFlag != null) {
                            // read viewModel.getButtonEnabled().get()
                            viewModelEnabledFlagGet = viewModelEnabledFlag.get();
                        }
                    if((dirtyFlags & 0xc4L) != 0) {
                        if(viewModelEnabledFlagGet) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }

                    // text color of tvOk depends on viewModel.getButtonEnabled()
                    viewModelBooleanFlagViewColor2131034184 = getColorFromResource(tvOk, viewModelEnabledFlagGet ? R.color.color_button_text_enabled : R.color.color_button_text_disabled);
                }
                if ((dirtyFlags & 0xc8L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getPhone()
                            viewModelPhoneField = viewModel.getPhone();
                        }
                        updateRegistration(3, viewModelPhoneField);

                        if (viewModelPhoneField != null) {
                            // read viewModel.getPhone().get()
                            viewModelPhoneFieldGet = viewModelPhoneField.get();
                        }
                }
                if ((dirtyFlags & 0xd0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getCodeEnabled()
                            viewModelBooleanFlag = viewModel.getCodeEnabled();
                        }
                        updateRegistration(4, viewModelBooleanFlag);

                        if (viewModelBooleanFlag != null) {
                            // read viewModel.getCodeEnabled().get()
                            viewModelBooleanFlagGet = viewModelBooleanFlag.get();
                        }
                }
                if ((dirtyFlags & 0xe0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getPassword()
                            viewModelCodeField = viewModel.getPassword();
                        }
                        updateRegistration(5, viewModelCodeField);

                        if (viewModelCodeField != null) {
                            // read viewModel.getPassword().get()
                            viewModelCodeFieldGet = viewModelCodeField.get();
                        }
                }
        }
        // etPassword shows the value of getPassword under slot 5's mask 0xe0, the same field that
        // oldPhoneListener writes to.
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelCodeFieldGet);
        }
        // Watchers are attached only on a full rebind, which the constructor's invalidateAll makes
        // sure happens once; each one passes typed text to its inverse listener.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, oldPhoneListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, newPhoneListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhoneCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, verifyCodeListener);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneFieldGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhoneCode, viewModelNewPhoneGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.tvGetPhoneCode.setEnabled(viewModelBooleanFlagGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // tvOk's enabled state and its text color follow the same flag, so they always change
            // together.
            this.tvOk.setEnabled(viewModelEnabledFlagGet);
            this.tvOk.setTextColor(viewModelBooleanFlagViewColor2131034184);
        }
        // Runs the included bar's pending bindings last, in the same pass.
        executeBindingsOn(bar);
    }
}
