/*
 * Abstract binding for a form with three edit texts, three image views, two text views and the
 * navigation bar, each exposed as a final field. It also holds a bindable
 * ChangeDevicePasswordViewModel that is set through an abstract setter.
 */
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

public abstract class ActivityChangeDevicePasswordBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvForgetPassword;

    @NonNull
    public final LayoutNavigationBarBinding bar;

    @NonNull
    public final EditText etLoginPassword;

    @NonNull
    public final ImageView ivConfirmPasswordShow;

    @NonNull
    public final EditText etNewPassword;

    @NonNull
    public final ImageView ivLoginPasswordShow;

    @NonNull
    public final EditText etConfirmPassword;

    @NonNull
    public final ImageView ivNewPasswordShow;

    @NonNull
    public final TextView tvOk;

    @Bindable
    public ChangeDevicePasswordViewModel mViewModel;

    /**
     * Arguments arrive in a different order from the field declarations, and each is assigned by
     * name. For example, the first ImageView argument goes to ivLoginPasswordShow.
     */
    public ActivityChangeDevicePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.galnera.hlife.databinding.LayoutNavigationBarBinding bar
        , android.widget.EditText etLoginPassword
        , android.widget.EditText etNewPassword
        , android.widget.EditText etConfirmPassword
        , android.widget.ImageView ivLoginPasswordShow
        , android.widget.ImageView ivNewPasswordShow
        , android.widget.ImageView ivConfirmPasswordShow
        , android.widget.TextView tvForgetPassword
        , android.widget.TextView tvOk
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvForgetPassword = tvForgetPassword;
        this.bar = bar;
        this.etLoginPassword = etLoginPassword;
        this.ivConfirmPasswordShow = ivConfirmPasswordShow;
        this.etNewPassword = etNewPassword;
        this.ivLoginPasswordShow = ivLoginPasswordShow;
        this.etConfirmPassword = etConfirmPassword;
        this.ivNewPasswordShow = ivNewPasswordShow;
        this.tvOk = tvOk;
    }
    /**
     * Has no body here; getViewModel returns whatever was last stored in mViewModel, or null until
     * it is set.
     */
    public abstract void setViewModel(@Nullable ChangeDevicePasswordViewModel viewModel);

    @Nullable
    public ChangeDevicePasswordViewModel getViewModel() {
      return mViewModel;
    }

}
