/*
 * Binds the registration screen to a RegisterViewModel in both directions. Code and account
 * strings flow into two EditTexts, and edits flow back through two text watchers, while a phone
 * hint and two enabled flags drive a label and two buttons. Observable callbacks and setViewModel
 * set bits in mDirtyFlags and request a rebind, and executeBindings snapshots the bits, rereads
 * only the affected fields and updates the views. Bits 0x1 to 0x10 are the code, nextEnabled,
 * phoneHint, account and codeEnabled fields, 0x20 is the view model and 0x40 is a full invalidate,
 * which also installs the watchers.
 */
package com.galnera.hlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galnera.hlife.R;
import com.galnera.hlife.login.vm.RegisterViewModel;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Only the back image has an id, in slot 6. Slots 0 to 5 are found through their binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 6);
    }

    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView mboundView1;
    public long mDirtyFlags = -1L;

    public ActivityRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots and no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: etCode is slot 3, passwordEditText slot 2,
        // tvCode slot 4, tvNext slot 5, and mboundView1 slot 1.
        super(bindingComponent, root, 5, (EditText)bindings[3]
            , (EditText)bindings[2], (ImageView)bindings[6]
            , (TextView)bindings[4], (TextView)bindings[5]);
        this.etCode.setTag(null);
        this.passwordEditText.setTag(null);
        mboundView0 = (LinearLayout)bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView)bindings[1];
        mboundView1.setTag(null);
        this.tvCode.setTag(null);
        this.tvNext.setTag(null);
        // Field initializers run right after the superclass constructor returns, so both text
        // listeners already exist when invalidateAll schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask and is the only bit that attaches the text watchers, so
                // they are installed on the first pass after construction.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included layouts, so only this binding's own bits count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the view model. Any other id returns false.
        if (1 == variableId) {
            setViewModel((com.galnera.hlife.login.vm.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galnera.hlife.login.vm.RegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every field mask, so the next pass rereads and re-registers all five
            // fields from the new model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each observed slot to its dirty bit. Only fieldId 0 marks it; otherwise false is
        // returned and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeCode(fieldId);
            case 1 :
                return onChangeNextEnabled(fieldId);
            case 2 :
                return onChangePhoneHint(fieldId);
            case 3 :
                return onChangeAccount(fieldId);
            case 4 :
                return onChangeCodeEnabled(fieldId);
        }
        return false;
    }
    public final boolean onChangeCode(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNextEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePhoneHint(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAccount(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCodeEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the lock so edits or sets made during this pass trigger another pass
            // rather than being dropped.
            mDirtyFlags = 0;
        }
        RegisterViewModel viewModel = mViewModel;
        String viewModelCode = null;
        int getCodeButtonTextColor = 0;
        String viewModelPhoneHint = null;
        String viewModelAccount = null;
        boolean viewModelCodeEnabled = false;
        boolean viewModelNextEnabled = false;

        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<String> codeField = null;
                if (viewModel != null) {
                    codeField = viewModel.getCode();
                }
                // Re-points the slot-0 observer at the current code field. With a null field the
                // observer is removed.
                updateRegistration(0, codeField);
                if (codeField != null) {
                    viewModelCode = codeField.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField<Boolean> nextEnabledField = null;
                if (viewModel != null) {
                    nextEnabledField = viewModel.getNextEnabled();
                }
                updateRegistration(1, nextEnabledField);
                // safeUnbox turns a null view model, field or value into false, so tvNext stays
                // disabled until nextEnabled holds true.
                viewModelNextEnabled = ViewDataBinding.safeUnbox(
                        nextEnabledField != null ? nextEnabledField.get() : null);
                dirtyFlags |= viewModelNextEnabled ? 0x100L : 0x80L;
                // the color resource follows the same flag as the enabled state
                getCodeButtonTextColor = ViewDataBinding.getColorFromResource(
                        this.tvNext, viewModelNextEnabled ? R.color.color_button_text_enabled : R.color.color_button_text_disabled);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<String> phoneHintField = null;
                if (viewModel != null) {
                    phoneHintField = viewModel.getPhoneHint();
                }
                updateRegistration(2, phoneHintField);
                if (phoneHintField != null) {
                    viewModelPhoneHint = phoneHintField.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField<String> accountField = null;
                if (viewModel != null) {
                    accountField = viewModel.getAccount();
                }
                updateRegistration(3, accountField);
                if (accountField != null) {
                    viewModelAccount = accountField.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableField<Boolean> codeEnabledField = null;
                if (viewModel != null) {
                    codeEnabledField = viewModel.getCodeEnabled();
                }
                updateRegistration(4, codeEnabledField);
                // The same null-to-false rule applies: tvCode stays disabled without a true
                // codeEnabled value.
                viewModelCodeEnabled = ViewDataBinding.safeUnbox(
                        codeEnabledField != null ? codeEnabledField.get() : null);
            }
        }

        if ((dirtyFlags & 0x61L) != 0) {
            // On the reverse path, a user edit fires the watcher, which sets the field; that
            // change marks 0x1 and rebinds here. The adapter's setText leaves the view alone when
            // the text already matches, so the cycle stops without resetting the cursor.
            TextViewBindingAdapter.setText(this.etCode, viewModelCode);
        }
        // Watchers are attached only on a full invalidate, so each is added once rather than on
        // every field change.
        if ((dirtyFlags & 0x40L) != 0) {
            // etCode's watcher is the listener that writes into getCode(), despite the account in
            // its name.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, accountEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // passwordEditText shows and edits the account field.
            TextViewBindingAdapter.setText(this.passwordEditText, viewModelAccount);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // mboundView1 shows the phone hint string.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelPhoneHint);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.tvCode.setEnabled(viewModelCodeEnabled);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The enabled state and the text colour both follow nextEnabled, so they update
            // together under one mask.
            this.tvNext.setEnabled(viewModelNextEnabled);
            this.tvNext.setTextColor(getCodeButtonTextColor);
        }
    }

    public InverseBindingListener accountEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getCode().get()
            //         is viewModel.getCode().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode);
            com.galnera.hlife.login.vm.RegisterViewModel viewModel = mViewModel;
            // viewModel.getCode() != null
            boolean viewModelCodeJavaLangObjectNull = false;
            // viewModel.getCode()
            androidx.databinding.ObservableField<java.lang.String> viewModelCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // Without a model or a code field the edit is not stored anywhere, and the view simply
            // keeps the text.
            if (viewModelJavaLangObjectNull) {


                viewModelCode = viewModel.getCode();

                viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
                if (viewModelCodeJavaLangObjectNull) {




                    // Setting the field notifies observers, which brings the value back through
                    // onChangeCode and the next binding pass.
                    viewModelCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public InverseBindingListener passwordEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getAccount().get()
            //         is viewModel.getAccount().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEditText);
            com.galnera.hlife.login.vm.RegisterViewModel viewModel = mViewModel;
            // viewModel.getAccount()
            androidx.databinding.ObservableField<java.lang.String> viewModelAccount = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAccount() != null
            boolean viewModelAccountJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // Same null guards as the code listener: the edit is dropped when no account field is
            // available.
            if (viewModelJavaLangObjectNull) {


                viewModelAccount = viewModel.getAccount();

                viewModelAccountJavaLangObjectNull = (viewModelAccount) != (null);
                if (viewModelAccountJavaLangObjectNull) {




                    // Writing the account field marks 0x8 through onChangeAccount and schedules a
                    // pass.
                    viewModelAccount.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
}
