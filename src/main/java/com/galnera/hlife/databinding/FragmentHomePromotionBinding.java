/*
 * Declares the binding base for a promotion section with two text views and a ViewPager2, plus a
 * view model that the subclass stores and getViewModel returns.
 */
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galnera.hlife.main.vm.HomePromotionViewModel;

public abstract class FragmentHomePromotionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvParticipate;

  @NonNull
  public final ViewPager2 promotionPager;

  /**
   * Arguments are positional: textView becomes tvAll and more2 becomes tvParticipate.
   * Both are TextView, so swapping them in a caller would still compile.
   */
  public FragmentHomePromotionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textView, TextView more2, ViewPager2 promotionPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAll = textView;
    this.tvParticipate = more2;
    this.promotionPager = promotionPager;
  }

  @Nullable
  protected HomePromotionViewModel mViewModel;

  /**
   * The subclass only stores the value and binds it into no view.
   */
  public abstract void setViewModel(@Nullable HomePromotionViewModel viewModel);

  @Nullable
  public HomePromotionViewModel getViewModel() {
    return mViewModel;
  }
}
