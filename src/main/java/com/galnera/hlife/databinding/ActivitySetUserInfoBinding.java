/*
 * Base class for the user info screen binding. It keeps the screen's checkboxes, edit text, head
 * images, school rows, agreement texts and tvNext as final fields, plus the SetUserInfoViewModel
 * variable. A subclass finds and casts the views and supplies setViewModel. getViewModel returns
 * the field as it was last set.
 */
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
  public final ImageView ivBack;

  @NonNull
  public final ShapeableImageView shapeableImageView;

  @NonNull
  public final FrameLayout frameLayoutSecond;

  @NonNull
  public final FrameLayout layoutHead;

  @NonNull
  public final LinearLayout layoutSchool;

  @NonNull
  public final LinearLayout layoutSchoolTime;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPrivacyAgreement;

  @NonNull
  public final TextView tvUserAgreement;

  @Bindable
  public SetUserInfoViewModel mViewModel;

  /**
   * Parameters arrive in the order the subclass's super call uses. Swapping two arguments of the
   * same type, such as the three checkboxes or the four TextViews, would still compile but would
   * store the wrong views.
   */
  public ActivitySetUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkBoxFirst, AppCompatCheckBox checkBoxSecond, AppCompatCheckBox checkBoxThird,
      EditText editText, ImageView ivBack, ImageView imageView3,
      ShapeableImageView shapeableImageView, FrameLayout frameLayoutSecond, FrameLayout layoutHead, LinearLayout linearLayout,
      LinearLayout layoutSchoolTime, TextView tvNext, TextView tvPrivacyAgreement, TextView hintSecond,
      TextView tvUserAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxFirst = checkBoxFirst;
    this.checkBoxSecond = checkBoxSecond;
    this.checkBoxThird = checkBoxThird;
    this.editText = editText;
    this.ivBack = ivBack;
    this.shapeableImageView = shapeableImageView;
    this.frameLayoutSecond = frameLayoutSecond;
    this.layoutHead = layoutHead;
    // The LinearLayout passed as linearLayout becomes layoutSchool.
    this.layoutSchool = linearLayout;
    this.layoutSchoolTime = layoutSchoolTime;
    this.tvNext = tvNext;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvUserAgreement = tvUserAgreement;
  }

  public abstract void setViewModel(@Nullable SetUserInfoViewModel viewModel);

  @Nullable
  public SetUserInfoViewModel getViewModel() {
    return mViewModel;
  }
}
