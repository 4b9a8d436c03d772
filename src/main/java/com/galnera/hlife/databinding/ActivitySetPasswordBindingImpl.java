/*
 * Connects the set password screen to SetPasswordViewModel in both directions. executeBindings
 * reads the password, confirm password and buttonEnabled observables, writes them into the two
 * edit texts and tvNext, and registers for their changes. The two inverse listeners write typed
 * text back into the same observables. A change arrives through onFieldChange or setViewModel,
 * which sets a bit in mDirtyFlags and asks for a rebind. The next executeBindings then updates
 * only the views whose mask shares a bit with the snapshot it took.
 */
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galnera.hlife.R;

public class ActivitySetPasswordBindingImpl extends ActivitySetPasswordBinding {

    /**
     * Views with no bound expression are found by id into slots 4 to 7. Slot 0 is the content
     * layout. Slots 1 to 3 hold the two password fields and tvNext, which are found through their
     * binding tags.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.title_view, 5);
        sViewsWithIds.put(R.id.iv_password_visible, 6);
        sViewsWithIds.put(R.id.activity_change_device_password_view_9, 7);
    }
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    // Writes text typed into etConfirmPassword back to viewModel.getConfirmPassword()
    public androidx.databinding.InverseBindingListener confirmPasswordTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etConfirmPassword);
            com.galnera.hlife.login.vm.SetPasswordViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelConfirmPassword = viewModel.getConfirmPassword();
                if (viewModelConfirmPassword != null) {
                    viewModelConfirmPassword.set(textString);
                }
            }
        }
    };
    // Writes text typed into etPassword back to viewModel.getPassword()
    public androidx.databinding.InverseBindingListener passwordTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            com.galnera.hlife.login.vm.SetPasswordViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelPassword = viewModel.getPassword();
                if (viewModelPassword != null) {
                    viewModelPassword.set(textString);
                }
            }
        }
    };
    public ActivitySetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ActivitySetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, ids 0 to 2, one for each observable that executeBindings registers:
        // confirm password, buttonEnabled and password.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that let mapBindings find these views, so getTag on them returns null
        // afterwards.
        this.etConfirmPassword.setTag(null);
        this.etPassword.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.tvNext.setTag(null);
        setRootTag(root);
        // invalidateAll sets only the full-rebind bit 0x10, which every mask in executeBindings
        // includes, so the first pass fills every view and attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        if (1 == variableId) {
            setViewModel((com.galnera.hlife.login.vm.SetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galnera.hlife.login.vm.SetPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 0x8 is in the masks of all three observables, so swapping the view model rereads and
        // reregisters every field. notifyPropertyChanged(1) tells this binding's listeners that
        // the viewModel variable changed.
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public final boolean onChangeButtonEnabled(int fieldId) {
        // ObservableField reports a change with field id 0. Any other id is ignored and returns
        // false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeConfirmPassword(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangePassword(int fieldId) {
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
        // The local field ids are the first arguments of updateRegistration in executeBindings: 0
        // is confirm password, 1 is buttonEnabled and 2 is password. An unknown id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeConfirmPassword(fieldId);
            case 1:
                return onChangeButtonEnabled(fieldId);
            case 2:
                return onChangePassword(fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelButtonEnabled = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelConfirmPassword = null;
        java.lang.String confirmPasswordText = null;
        java.lang.String passwordText = null;
        java.lang.Boolean buttonEnabledBoxed = null;
        boolean buttonEnabled = false;
        int buttonTextColor = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        long dirtyFlags = 0;
        // Takes the flags and clears them under the same lock the change handlers use. A change
        // that arrives during this pass therefore sets a fresh bit, and a later pass handles it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galnera.hlife.login.vm.SetPasswordViewModel viewModel = mViewModel;


        // 0x1f is the union of bits 0x1 to 0x10; when none of them is set, nothing is read from
        // the view model.
        if (((dirtyFlags & 0x1fL) != 0)) {


            // Mask 0x19 combines confirm password (0x1), view model (0x8) and full rebind (0x10).
            // For example, typing in etPassword sets only 0x4, so this block and the
            // etConfirmPassword update are skipped.
            if (((dirtyFlags & 0x19L) != 0)) {

                    if (viewModel != null) {
                        viewModelConfirmPassword = viewModel.getConfirmPassword();
                    }
                    // updateRegistration with local id 0 moves the change listener to the current
                    // observable, or drops it when the view model or its field is null. Later
                    // changes to that field come back as onFieldChange(0, ...).
                    updateRegistration(0, viewModelConfirmPassword);


                    if (viewModelConfirmPassword != null) {
                        confirmPasswordText = viewModelConfirmPassword.get();
                    }
            }
            if (((dirtyFlags & 0x1aL) != 0)) {

                    if (viewModel != null) {
                        viewModelButtonEnabled = viewModel.getButtonEnabled();
                    }
                    updateRegistration(1, viewModelButtonEnabled);


                    if (viewModelButtonEnabled != null) {
                        buttonEnabledBoxed = viewModelButtonEnabled.get();
                    }

                // safeUnbox turns a null Boolean into false, so with no view model tvNext ends up
                // disabled and gets the disabled text color.
                buttonEnabled = androidx.databinding.ViewDataBinding.safeUnbox(buttonEnabledBoxed);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(buttonEnabled) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    buttonTextColor = getColorFromResource(tvNext, buttonEnabled ? R.color.color_button_text_enabled : R.color.color_button_text_disabled);
            }
            if (((dirtyFlags & 0x1cL) != 0)) {

                    if (viewModel != null) {
                        viewModelPassword = viewModel.getPassword();
                    }
                    // Local id 2 tracks the password. Text the user types reaches it through
                    // passwordTextListener and comes back here as bit 0x4.
                    updateRegistration(2, viewModelPassword);


                    if (viewModelPassword != null) {
                        passwordText = viewModelPassword.get();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // This runs even when the change came from the user typing.
            // TextViewBindingAdapter.setText leaves the view alone when its text already equals
            // the new value, so the write-back does not loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etConfirmPassword, confirmPasswordText);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Text watchers are attached only on a full rebind (0x10). The listeners read
            // mViewModel when they fire, so a new view model needs no new watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etConfirmPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, confirmPasswordTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordTextListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, passwordText);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Enabled state and text color are applied together under one mask, so both always
            // reflect the buttonEnabled value read in this pass.
            this.tvNext.setEnabled(buttonEnabled);
            this.tvNext.setTextColor(buttonTextColor);
        }
    }
    // Dirty bits: 0x1 confirmPassword, 0x2 buttonEnabled, 0x4 password, 0x8 view model, 0x10 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
