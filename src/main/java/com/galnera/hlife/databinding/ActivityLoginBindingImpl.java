/*
 * Keeps the login screen's views and a LoginViewModel in step through a bitmask of dirty flags. A
 * change reported through onFieldChange, a new view model from setViewModel, or invalidateAll sets
 * bits in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits,
 * re-reads only the observable fields whose masks they hit, and writes the values into
 * accountEdit, passwordEdit and tvLogin. The two inverse listeners carry data the other way,
 * copying typed text into the model's fields; those fields then report back through onFieldChange
 * as a new dirty bit. After construction, every read and write of mDirtyFlags happens inside
 * synchronized(this).
 */
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galnera.hlife.R;

/**
 * Binds the login screen to LoginViewModel. The loginEnabled, password and account fields are observed,
 * and the two EditTexts write edits back into the model.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    /**
     * Maps view ids to their slot in the bindings array built by mapBindings. Slots 0 to 3 are not
     * in this map.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_view, 4);
        sViewsWithIds.put(R.id.iv_password_visible, 5);
        sViewsWithIds.put(R.id.tv_register, 6);
        sViewsWithIds.put(R.id.activity_change_device_password_view_10, 7);
        sViewsWithIds.put(R.id.remember_check_box, 8);
        sViewsWithIds.put(R.id.agreement_check_box, 9);
        sViewsWithIds.put(R.id.tv_user_agreement, 10);
        sViewsWithIds.put(R.id.tv_privacy_agreement, 11);
    }
    // writes the edited text of accountEdit back into viewModel.getAccount()
    public androidx.databinding.InverseBindingListener codeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(accountEdit);
            // The view model is read into a local once, so the null check and the write below use
            // the same reference even if setViewModel swaps mViewModel meanwhile.
            com.galnera.hlife.login.vm.LoginViewModel viewModel = mViewModel;
            // With no view model, or no account field on it, the typed text stays only in the
            // view.
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelAccount = viewModel.getAccount();
                if (viewModelAccount != null) {
                    // Setting the field notifies its registered observers, which for this binding
                    // arrive as slot 2 in onFieldChange. A keystroke can therefore also schedule a
                    // rebind of accountEdit.
                    viewModelAccount.set(text);
                }
            }
        }
    };
    // writes the edited text of passwordEdit back into viewModel.getPassword()
    public androidx.databinding.InverseBindingListener phoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // passwordEdit feeds password, not account. If either the view model or the password
            // field is null, the edit is dropped.
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEdit);
            com.galnera.hlife.login.vm.LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelPassword = viewModel.getPassword();
                if (viewModelPassword != null) {
                    viewModelPassword.set(text);
                }
            }
        }
    };
    /**
     * The root view of the layout, taken from slot 0 of the bindings array.
     */
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array (slots 0 to 11). null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots: loginEnabled is 0, password is 1 and account is 2. These
        // must match the updateRegistration ids and the onFieldChange cases.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        this.accountEdit.setTag(null);
        this.passwordEdit.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLogin.setTag(null);
        setRootTag(root);
        // Called last, after every view field is assigned, so the first rebind can write to them.
        // It leaves only flag 4 set, which is the single bit that installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 4 (0x10) alone is enough for a full pass, because it is part of every mask
                // tested in executeBindings (0x1f, 0x19, 0x1a, 0x1c).
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is still set, that is, between a change being recorded and the
        // next executeBindings clearing the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1, the view model, is accepted; any other id returns false and changes
        // nothing. A non-LoginViewModel object under id 1 fails the cast with ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.galnera.hlife.login.vm.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galnera.hlife.login.vm.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 3 (0x8) is inside all three field masks. A new view model therefore re-reads
            // loginEnabled, password and account and moves listener registrations onto the new model's
            // fields.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that variable 1 changed; requestRebind then schedules a
        // pass for the new flags.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a notification by the slot given to updateRegistration. Any other slot returns
        // false, so nothing is marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoginEnabled(fieldId);
            case 1 :
                return onChangeViewModelPassword(fieldId);
            case 2 :
                return onChangeViewModelAccount(fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelLoginEnabled(int fieldId) {
        // fieldId 0 is the whole-object notification an ObservableField sends from set. Any other
        // id returns false without touching the flags.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPassword(int fieldId) {
        // Same rule as for loginEnabled, but it marks flag 1 (0x2), which only the masks 0x1f and
        // 0x1a contain.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAccount(int fieldId) {
        // Flag 2 (0x4) lies only in masks 0x1f and 0x1c, so an account change re-reads and
        // rewrites accountEdit alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock. A change arriving while
            // the views are being written sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are used when the view model or a field is null: null text, false for
        // loginEnabled and color 0.
        java.lang.String viewModelPasswordGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoginEnabledGet = false;
        java.lang.String viewModelAccountGet = null;
        com.galnera.hlife.login.vm.LoginViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLoginEnabled = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAccount = null;
        int viewModelLoginEnabledTextColor = 0;

        // 0x1f covers flags 0 to 4, which are all the reasons to re-read the model.
        if ((dirtyFlags & 0x1fL) != 0) {


                // Example: a loginEnabled change sets 0x1. 0x1 & 0x19 is nonzero, so this block
                // runs, while 0x1 & 0x1a and 0x1 & 0x1c are zero, so the password and account
                // reads and their setText calls are skipped.
                if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLoginEnabled()
                        viewModelLoginEnabled = viewModel.getLoginEnabled();
                    }
                    // Registration runs even when viewModelLoginEnabled is null. This lets a replaced or
                    // null view model drop the listener held for slot 0.
                    updateRegistration(0, viewModelLoginEnabled);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getLoginEnabled().get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoginEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoginEnabled != null ? viewModelLoginEnabled.get() : null);
                    if((dirtyFlags & 0x19L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoginEnabledGet) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                    // The text color is picked from one of two color resources according to loginEnabled.
                    // It is resolved against tvLogin's context.
                    viewModelLoginEnabledTextColor = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoginEnabledGet) ? (androidx.databinding.ViewDataBinding.getColorFromResource(tvLogin, R.color.color_button_text_enabled)) : (androidx.databinding.ViewDataBinding.getColorFromResource(tvLogin, R.color.color_button_text_disabled)));
                }
                // Runs for flag 1, 3 or 4. A password change (0x2) reaches only this block and the
                // passwordEdit setText below.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getPassword()
                            viewModelPassword = viewModel.getPassword();
                        }
                        // Slot 1 must match case 1 in onFieldChange. A null field is registered
                        // too, as for slot 0.
                        updateRegistration(1, viewModelPassword);


                        if (viewModelPassword != null) {
                            // read viewModel.getPassword().get()
                            viewModelPasswordGet = viewModelPassword.get();
                        }
                }
                // Runs for flag 2, 3 or 4.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getAccount()
                            viewModelAccount = viewModel.getAccount();
                        }
                        updateRegistration(2, viewModelAccount);


                        if (viewModelAccount != null) {
                            // read viewModel.getAccount().get()
                            viewModelAccountGet = viewModelAccount.get();
                        }
                }
        }

        // A missing account field leaves viewModelAccountGet null, and that null is passed to
        // setText as is.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountEdit, viewModelAccountGet);
        }
        // Watchers are installed only under flag 4, which invalidateAll sets. setViewModel does
        // not reinstall them, but the listeners read mViewModel when an edit happens, so they
        // follow a new view model anyway.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.accountEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEdit, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Enabled state and text color both follow loginEnabled, and both are only updated when mask
            // 0x19 is dirty.
            this.tvLogin.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelLoginEnabledGet);
            this.tvLogin.setTextColor(viewModelLoginEnabledTextColor);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getLoginEnabled()
        flag 1 (0x2L): viewModel.getPassword()
        flag 2 (0x4L): viewModel.getAccount()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): safeUnbox(viewModel.getLoginEnabled().get()) is false
        flag 6 (0x40L): safeUnbox(viewModel.getLoginEnabled().get()) is true
    flag mapping end*/
}
