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

/**
 * Base binding for the change-password layout. Every view field is final and set once from the
 * constructor.
 */
public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final LayoutNavigationBarBinding navigationBar;

  @NonNull
  public final EditText oldPasswordInput;

  @NonNull
  public final EditText newPasswordInput;

  @NonNull
  public final EditText confirmPasswordInput;

  @NonNull
  public final ImageView showOldPasswordIcon;

  @NonNull
  public final ImageView showNewPasswordIcon;

  @NonNull
  public final ImageView showConfirmPasswordIcon;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView submitButton;

  /**
   * Set only through setViewModel in the implementation. The value may be null.
   */
  @Bindable
  public ChangePasswordViewModel mViewModel;

  /**
   * _localFieldCount must equal the number of registration ids the implementation uses.
   */
  public ActivityChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNavigationBarBinding navigationBar, EditText oldPasswordInput, EditText newPasswordInput,
      EditText confirmPasswordInput, ImageView showOldPasswordIcon, ImageView showNewPasswordIcon,
      ImageView showConfirmPasswordIcon, TextView tipText, TextView submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationBar = navigationBar;
    this.oldPasswordInput = oldPasswordInput;
    this.newPasswordInput = newPasswordInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.showOldPasswordIcon = showOldPasswordIcon;
    this.showNewPasswordIcon = showNewPasswordIcon;
    this.showConfirmPasswordIcon = showConfirmPasswordIcon;
    this.tipText = tipText;
    this.submitButton = submitButton;
  }

  /**
   * The implementation must mark its view-model flag and request a rebind.
   */
  public abstract void setViewModel(@Nullable ChangePasswordViewModel viewModel);
}
