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

import com.galnera.hlife.login.vm.SetPasswordViewModel;

/**
 * Abstract binding for the set-password screen, holding two EditTexts, three ImageViews, two
 * TextViews and a SetPasswordViewModel variable.
 */
public abstract class ActivitySetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivConfirmPasswordShow;

  @NonNull
  public final ImageView ivPasswordShow;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected SetPasswordViewModel mViewModel;

  /**
   * Seven views. etConfirmPassword comes before etPassword and the three ImageViews are adjacent,
   * so a misordered argument compiles and binds the wrong view.
   */
  public ActivitySetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etConfirmPassword, EditText etPassword, ImageView ivBack,
      ImageView ivConfirmPasswordShow, ImageView ivPasswordShow, TextView tvNext,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etConfirmPassword = etConfirmPassword;
    this.etPassword = etPassword;
    this.ivBack = ivBack;
    this.ivConfirmPasswordShow = ivConfirmPasswordShow;
    this.ivPasswordShow = ivPasswordShow;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract: storing the model and updating the bound views is left to the implementing class.
   */
  public abstract void setViewModel(@Nullable SetPasswordViewModel viewModel);

  /**
   * Returns the stored field as it is, so it is null whenever no model has been stored.
   */
  @Nullable
  public SetPasswordViewModel getViewModel() {
    return mViewModel;
  }
}
