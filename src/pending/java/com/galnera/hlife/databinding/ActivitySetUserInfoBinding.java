package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galnera.hlife.login.vm.SetUserInfoViewModel;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the user-info layout's views by role, each set once in the constructor. The concrete
 * subclass supplies them from its mapped bindings array and binds the view model.
 */
public abstract class ActivitySetUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkBoxFirst;

  @NonNull
  public final AppCompatCheckBox checkBoxSecond;

  @NonNull
  public final AppCompatCheckBox checkBoxThird;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView firstClearImg;

  @NonNull
  public final ShapeableImageView firstImg;

  @NonNull
  public final FrameLayout firstImgLayout;

  @NonNull
  public final FrameLayout firstInput;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView textViewFirst;

  @NonNull
  public final TextView textViewSecond;

  @NonNull
  public final TextView textViewTitle;

  /**
   * The inverse listener reads this when text changes, so it always reflects the latest
   * setViewModel call. It may be null.
   */
  @Bindable
  public SetUserInfoViewModel mViewModel;

  /**
   * The subclass's super call fixes the parameter order. Same-typed fields, such as the three
   * check boxes, differ only by position.
   */
  public ActivitySetUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkBoxFirst, AppCompatCheckBox checkBoxSecond, AppCompatCheckBox checkBoxThird,
      EditText editText, ImageView firstClearImg, ImageView imageView3,
      ShapeableImageView firstImg, FrameLayout firstImgLayout, FrameLayout firstInput, LinearLayout linearLayout,
      LinearLayout secondLayout, TextView textViewFirst, TextView textViewSecond, TextView hintSecond,
      TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxFirst = checkBoxFirst;
    this.checkBoxSecond = checkBoxSecond;
    this.checkBoxThird = checkBoxThird;
    this.editText = editText;
    this.firstClearImg = firstClearImg;
    this.firstImg = firstImg;
    this.firstImgLayout = firstImgLayout;
    this.firstInput = firstInput;
    this.rootLayout = linearLayout;
    this.secondLayout = secondLayout;
    this.textViewFirst = textViewFirst;
    this.textViewSecond = textViewSecond;
    this.textViewTitle = textViewTitle;
  }

  /**
   * The subclass stores the model and schedules a rebind. Null is allowed.
   */
  public abstract void setViewModel(@Nullable SetUserInfoViewModel viewModel);
}
