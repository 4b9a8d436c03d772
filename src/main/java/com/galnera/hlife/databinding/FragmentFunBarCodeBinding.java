/*
 * Exposes the bar-code screen's views (a bar-code layout and image, an ad view, header and footer
 * layouts, and quick buttons) together with a bar-code view model. The subclass maps the views,
 * binds the model's visibility value, and implements setViewModel to trigger rebinding.
 */
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galnera.hlife.ads.ImageAdView;
import com.galnera.hlife.function.view.QuickButtonLayout;
import com.galnera.hlife.function.vm.FunctionBarCodeViewModel;
import com.galnera.hlife.view.ProportionImageView;

/**
 * 条形码功能使用的布局
 */
public abstract class FragmentFunBarCodeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout barCodeLayout;

  @NonNull
  public final ImageAdView adView;

  @NonNull
  public final ProportionImageView ivBarCode;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final QuickButtonLayout quickButtons;

  @Bindable
  public FunctionBarCodeViewModel mViewModel;

  public FragmentFunBarCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout barCodeLayout, ImageAdView adView, ProportionImageView ivBarCode,
      LinearLayout headerLayout, LinearLayout footerLayout, QuickButtonLayout quickButtons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barCodeLayout = barCodeLayout;
    this.adView = adView;
    this.ivBarCode = ivBarCode;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.quickButtons = quickButtons;
  }

  /**
   * Null is accepted; with no model, the subclass's binding pass shows the bound views, because
   * the visibility unboxes to 0.
   */
  public abstract void setViewModel(@Nullable FunctionBarCodeViewModel viewModel);

  @Nullable
  public FunctionBarCodeViewModel getViewModel() {
    return mViewModel;
  }
}
