// What the data-binding compiler generates for the app module.
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galnera.hlife.login.vm.LoginViewModel;

/**
 * Abstract binding for the login screen. It holds the agreement checkbox, two EditTexts, the
 * password toggle image, a remember container, six TextViews and a LoginViewModel variable.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox agreementCheckBox;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final EditText accountEdit;

  @NonNull
  public final ImageView passwordToggle;

  /**
   * rememberCheckBox is typed as a FrameLayout, not a CheckBox, so through this field it offers
   * only FrameLayout methods and has no checked state.
   */
  @NonNull
  public final FrameLayout rememberCheckBox;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPrivacyAgreement;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvUserAgreement;

  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * Eleven views. passwordEdit comes before accountEdit, and the six TextViews run consecutively,
   * so arguments must follow this exact order; otherwise two same-typed views are swapped without
   * a compile error.
   */
  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox agreementCheckBox, EditText passwordEdit, EditText accountEdit,
      ImageView passwordToggle, FrameLayout rememberCheckBox, TextView textView,
      TextView tvForgetPassword, TextView tvLogin, TextView tvPrivacyAgreement,
      TextView tvRegister, TextView tvUserAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementCheckBox = agreementCheckBox;
    this.passwordEdit = passwordEdit;
    this.accountEdit = accountEdit;
    this.passwordToggle = passwordToggle;
    this.rememberCheckBox = rememberCheckBox;
    this.textView = textView;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLogin = tvLogin;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvRegister = tvRegister;
    this.tvUserAgreement = tvUserAgreement;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  /**
   * Returns the stored field as it is; it is null whenever no model has been stored.
   */
  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }
}
