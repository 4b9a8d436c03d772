/*
 * Declares the view handles of a screen with an included navigation bar, an icon, a feedback row,
 * a status layout and two text views, plus a public, @Bindable slot for an OrderRechargeViewModel.
 * The concrete subclass hands the views it has found to the constructor, which assigns each final
 * field exactly once. setViewModel is left to that subclass, and getViewModel returns the stored
 * value.
 */
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galnera.hlife.common.view.StatusLayout;
import com.galnera.hlife.main.vm.OrderRechargeViewModel;

public abstract class ActivityOrderRechargeBinding extends ViewDataBinding {
  @NonNull
  public final LayoutNavigationBarBinding bar;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout layoutFeedback;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @Bindable
  public OrderRechargeViewModel mViewModel;

  public ActivityOrderRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNavigationBarBinding bar, ImageView iconView, LinearLayout layoutFeedback,
      StatusLayout statusLayout, TextView labelText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bar = bar;
    this.iconView = iconView;
    this.layoutFeedback = layoutFeedback;
    this.statusLayout = statusLayout;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  public abstract void setViewModel(@Nullable OrderRechargeViewModel viewModel);

  @Nullable
  public OrderRechargeViewModel getViewModel() {
    return mViewModel;
  }
}
