package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galnera.hlife.login.vm.RegisterViewModel;

/**
 * Abstract view holder for the register screen with five view references and the bindable model.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
    @NonNull
    public final EditText accountEditText;
    @NonNull
    public final EditText passwordEditText;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView submitButton;
    @NonNull
    public final TextView getCodeButton;
    @Bindable
    public RegisterViewModel mViewModel;

    /**
     * Only these five views are kept. The subclass passes them from its bindings array.
     */
    public ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   EditText accountEditText, EditText passwordEditText, ImageView imageView,
                                   TextView submitButton, TextView getCodeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountEditText = accountEditText;
        this.passwordEditText = passwordEditText;
        this.imageView = imageView;
        this.submitButton = submitButton;
        this.getCodeButton = getCodeButton;
    }

    /**
     * Passing null clears the model; bound texts then become null and the bound flags false.
     */
    public abstract void setViewModel(@Nullable RegisterViewModel viewModel);
}
