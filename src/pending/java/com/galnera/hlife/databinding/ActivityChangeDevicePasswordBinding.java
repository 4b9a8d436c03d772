package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galnera.hlife.main.vm.ChangeDevicePasswordViewModel;

/**
 * Base binding for the device password change screen. The Impl passes views in this constructor's
 * parameter order, which differs from the field order.
 */
public abstract class ActivityChangeDevicePasswordBinding extends ViewDataBinding {

    @NonNull
    public final TextView hintTextView;

    @NonNull
    public final LayoutNavigationBarBinding layoutNavigationBar;

    @NonNull
    public final EditText oldPasswordInput;

    @NonNull
    public final ImageView confirmPasswordEyeIcon;

    @NonNull
    public final EditText newPasswordInput;

    @NonNull
    public final ImageView oldPasswordEyeIcon;

    @NonNull
    public final EditText confirmPasswordInput;

    @NonNull
    public final ImageView newPasswordEyeIcon;

    @NonNull
    public final TextView submitTextView;

    @Bindable
    public ChangeDevicePasswordViewModel mViewModel;

    /**
     * Inputs come first as old, new and confirm, then the eye icons in the same order. All inputs
     * share one type and all icons another, so a wrong order silently swaps views.
     */
    public ActivityChangeDevicePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.galnera.hlife.databinding.LayoutNavigationBarBinding layoutNavigationBar
        , android.widget.EditText oldPasswordInput
        , android.widget.EditText newPasswordInput
        , android.widget.EditText confirmPasswordInput
        , android.widget.ImageView oldPasswordEyeIcon
        , android.widget.ImageView newPasswordEyeIcon
        , android.widget.ImageView confirmPasswordEyeIcon
        , android.widget.TextView hintTextView
        , android.widget.TextView submitTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hintTextView = hintTextView;
        this.layoutNavigationBar = layoutNavigationBar;
        this.oldPasswordInput = oldPasswordInput;
        this.confirmPasswordEyeIcon = confirmPasswordEyeIcon;
        this.newPasswordInput = newPasswordInput;
        this.oldPasswordEyeIcon = oldPasswordEyeIcon;
        this.confirmPasswordInput = confirmPasswordInput;
        this.newPasswordEyeIcon = newPasswordEyeIcon;
        this.submitTextView = submitTextView;
    }
    /**
     * Implementations store the view model and request a rebind.
     */
    public abstract void setViewModel(@Nullable ChangeDevicePasswordViewModel viewModel);

}
