package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galnera.hlife.function.vm.DrinkDeviceViewModel;

/**
 * Of the constructor's views, only navigationBar and subtitleView are kept as fields; recyclerView
 * and titleView are accepted but not stored.
 */
public abstract class ActivityDrinkDeviceBinding extends ViewDataBinding {
  @NonNull
  public final LayoutNavigationBarBinding navigationBar;

  @NonNull
  public final TextView subtitleView;

  @Bindable
  public DrinkDeviceViewModel viewModel;

  public ActivityDrinkDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNavigationBarBinding navigationBar, LinearLayout recyclerView, TextView subtitleView,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationBar = navigationBar;
    this.subtitleView = subtitleView;
  }

  public abstract void setViewModel(@Nullable DrinkDeviceViewModel viewModel);
}
