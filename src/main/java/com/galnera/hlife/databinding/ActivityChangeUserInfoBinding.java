// What the data-binding compiler generates for the app module.
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galnera.hlife.login.vm.ChangeUserInfoViewModel;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Abstract binding for the user-info screen. It holds the back and head images, seven LinearLayout
 * rows and six TextViews as separate final fields, plus a ChangeUserInfoViewModel variable.
 */
public abstract class ActivityChangeUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  /**
   * ivHead is typed as Material's ShapeableImageView, not a plain ImageView, so shape-appearance
   * methods can be called on it directly.
   */
  @NonNull
  public final ShapeableImageView ivHead;

  @NonNull
  public final LinearLayout layoutHead;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final LinearLayout layoutNickName;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final LinearLayout layoutSchool;

  @NonNull
  public final LinearLayout layoutSchoolTime;

  @NonNull
  public final LinearLayout layoutSex;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSchool;

  @NonNull
  public final TextView tvSchoolTime;

  @NonNull
  public final TextView tvSex;

  /**
   * getViewModel returns this field as it is; it is null whenever no model has been stored.
   */
  @Bindable
  protected ChangeUserInfoViewModel mViewModel;

  /**
   * Fifteen views in one constructor. The seven LinearLayouts run consecutively, then the six
   * TextViews, so a misordered argument within either run compiles and binds the wrong view.
   */
  public ActivityChangeUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ShapeableImageView ivHead, LinearLayout layoutHead, LinearLayout layoutName,
      LinearLayout layoutNickName, LinearLayout layoutPhone, LinearLayout layoutSchool,
      LinearLayout layoutSchoolTime, LinearLayout layoutSex, TextView tvName, TextView tvNickName,
      TextView tvPhone, TextView tvSchool, TextView tvSchoolTime, TextView tvSex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.layoutHead = layoutHead;
    this.layoutName = layoutName;
    this.layoutNickName = layoutNickName;
    this.layoutPhone = layoutPhone;
    this.layoutSchool = layoutSchool;
    this.layoutSchoolTime = layoutSchoolTime;
    this.layoutSex = layoutSex;
    this.tvName = tvName;
    this.tvNickName = tvNickName;
    this.tvPhone = tvPhone;
    this.tvSchool = tvSchool;
    this.tvSchoolTime = tvSchoolTime;
    this.tvSex = tvSex;
  }

  /**
   * Abstract: storing the model and updating the bound views is left to the implementing class.
   */
  public abstract void setViewModel(@Nullable ChangeUserInfoViewModel viewModel);

  @Nullable
  public ChangeUserInfoViewModel getViewModel() {
    return mViewModel;
  }
}
