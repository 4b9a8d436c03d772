/*
 * Declares the views and the bound ChangePasswordViewModel of the change-password screen;
 * ActivityChangePasswordBindingImpl fills them from its mapped slots and implements setViewModel.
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

import com.galnera.hlife.main.vm.ChangePasswordViewModel;

public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final LayoutNavigationBarBinding bar;

  @NonNull
  public final EditText etOldPassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final ImageView ivOldPasswordShow;

  @NonNull
  public final ImageView ivNewPasswordShow;

  @NonNull
  public final ImageView ivConfirmPasswordShow;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvOk;

  /**
   * Written by the subclass's setViewModel and read by its listeners and executeBindings; it is
   * null until a view model is set.
   */
  @Bindable
  public ChangePasswordViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass may register; the subclass
   * passes 6. The views arrive already located and are stored as given.
   */
  public ActivityChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNavigationBarBinding bar, EditText etOldPassword, EditText etNewPassword,
      EditText etConfirmPassword, ImageView ivOldPasswordShow, ImageView ivNewPasswordShow,
      ImageView ivConfirmPasswordShow, TextView tvForgetPassword, TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bar = bar;
    this.etOldPassword = etOldPassword;
    this.etNewPassword = etNewPassword;
    this.etConfirmPassword = etConfirmPassword;
    this.ivOldPasswordShow = ivOldPasswordShow;
    this.ivNewPasswordShow = ivNewPasswordShow;
    this.ivConfirmPasswordShow = ivConfirmPasswordShow;
    this.tvForgetPassword = tvForgetPassword;
    this.tvOk = tvOk;
  }

  /**
   * Implementations store the model and schedule a rebind so that the views pick it up.
   */
  public abstract void setViewModel(@Nullable ChangePasswordViewModel viewModel);

  @Nullable
  public ChangePasswordViewModel getViewModel() {
    return mViewModel;
  }
}
