/*
 * Abstract binding base for the drink device screen that holds the included navigation bar
 * binding, the tvOpen view and the bindable view model. The generated subclass supplies
 * setViewModel and all rebinding.
 */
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
 * Of the constructor's views, only bar and tvOpen are kept as fields; recyclerView
 * and titleView are accepted but not stored.
 */
public abstract class ActivityDrinkDeviceBinding extends ViewDataBinding {
  @NonNull
  public final LayoutNavigationBarBinding bar;

  @NonNull
  public final TextView tvOpen;

  /**
   * Written by the subclass's setViewModel, so getViewModel returns null until a view model has
   * been set.
   */
  @Bindable
  public DrinkDeviceViewModel mViewModel;

  public ActivityDrinkDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNavigationBarBinding bar, LinearLayout recyclerView, TextView tvOpen,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bar = bar;
    this.tvOpen = tvOpen;
  }

  public abstract void setViewModel(@Nullable DrinkDeviceViewModel viewModel);

  @Nullable
  public DrinkDeviceViewModel getViewModel() {
    return mViewModel;
  }
}
