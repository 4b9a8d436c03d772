/*
 * Declares the view references and the view model slot shared by the promotion details binding. A
 * concrete subclass finds the views and passes them to the constructor, which stores them once as
 * final fields. The model lives in mViewModel and is changed only through the abstract
 * setViewModel, which schedules the rebind.
 */
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galnera.hlife.common.view.StatusLayout;
import com.galnera.hlife.main.vm.PromotionDetailsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityPromotionDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView ivPublish;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Read by the subclass's executeBindings. Set it through setViewModel, because a direct
   * assignment sets no dirty bit and starts no rebind.
   */
  @Bindable
  public PromotionDetailsViewModel mViewModel;

  /**
   * Arguments arrive in the order the subclass passes them. _localFieldCount tells ViewDataBinding
   * how many observables the subclass will register.
   */
  public ActivityPromotionDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout contentShadow, ImageView ivBack, ImageView coverImage,
      ImageView ivPublish, FrameLayout contentFrame, StatusLayout statusLayout, View dividerView,
      TabLayout tabLayout, Toolbar toolbar, CollapsingToolbarLayout toolbarLayout,
      TextView titleText, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.ivBack = ivBack;
    this.coverImage = coverImage;
    this.ivPublish = ivPublish;
    this.contentFrame = contentFrame;
    this.statusLayout = statusLayout;
    this.dividerView = dividerView;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind.
   */
  public abstract void setViewModel(@Nullable PromotionDetailsViewModel viewModel);

  @Nullable
  public PromotionDetailsViewModel getViewModel() {
    return mViewModel;
  }
}
