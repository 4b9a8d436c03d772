/*
 * Exposes the number screen's ad view, quick buttons and a text view, plus a number view model
 * whose title and subtitle the subclass binds into text views.
 */
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galnera.hlife.ads.ImageAdView;
import com.galnera.hlife.function.view.QuickButtonLayout;
import com.galnera.hlife.function.vm.FunctionNumberViewModel;

/**
 * 数字功能使用的布局
 */
public abstract class FragmentFunNumberBinding extends ViewDataBinding {
  @NonNull
  public final ImageAdView adView;

  @NonNull
  public final QuickButtonLayout quickButtons;

  @NonNull
  public final TextView countText;

  /**
   * Read by executeBindings in the subclass; it is set through setViewModel, which also requests a
   * rebind.
   */
  @Bindable
  public FunctionNumberViewModel mViewModel;

  public FragmentFunNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageAdView adView, LinearLayout contentLayout, QuickButtonLayout quickButtons,
      View dividerView, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.quickButtons = quickButtons;
    this.countText = countText;
  }

  /**
   * Null is accepted; the subclass's next pass then writes null as both the title and subtitle
   * text.
   */
  public abstract void setViewModel(@Nullable FunctionNumberViewModel viewModel);

  @Nullable
  public FunctionNumberViewModel getViewModel() {
    return mViewModel;
  }
}
