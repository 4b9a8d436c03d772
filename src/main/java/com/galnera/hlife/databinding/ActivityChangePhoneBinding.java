// What the data-binding compiler generates for the app module.
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galnera.hlife.main.vm.ChangePhoneViewModel;

/**
 * Abstract binding for the change-phone screen. It holds final references to its views and a
 * ChangePhoneViewModel variable, and leaves the setter to an implementing class.
 */
public abstract class ActivityChangePhoneBinding extends ViewDataBinding {
  @NonNull
  public final LayoutNavigationBarBinding bar;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPhoneCode;

  @NonNull
  public final ImageView ivPasswordVisible;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvGetPhoneCode;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvCurrentPhone;

  /**
   * getViewModel returns this field as it is, so it reads null whenever no model has been stored.
   */
  @Bindable
  protected ChangePhoneViewModel mViewModel;

  /**
   * Views must be passed in exactly this parameter order. The three EditTexts are adjacent, as are
   * the last four TextViews, so swapping two of them still compiles but binds the wrong view.
   */
  public ActivityChangePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNavigationBarBinding bar, EditText etPassword, EditText etPhone,
      EditText etPhoneCode, ImageView ivPasswordVisible, TextView tvForgetPassword,
      TextView tvGetPhoneCode, TextView tvOk, TextView tvCurrentPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bar = bar;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etPhoneCode = etPhoneCode;
    this.ivPasswordVisible = ivPasswordVisible;
    this.tvForgetPassword = tvForgetPassword;
    this.tvGetPhoneCode = tvGetPhoneCode;
    this.tvOk = tvOk;
    this.tvCurrentPhone = tvCurrentPhone;
  }

  /**
   * Abstract: how the model is stored and how bound views are refreshed is left to the
   * implementing class.
   */
  public abstract void setViewModel(@Nullable ChangePhoneViewModel viewModel);

  @Nullable
  public ChangePhoneViewModel getViewModel() {
    return mViewModel;
  }
}
