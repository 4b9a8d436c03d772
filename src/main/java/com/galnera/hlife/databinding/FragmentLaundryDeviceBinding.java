/*
 * Declares the binding base for a laundry device list page. It holds a content layout, the list, a
 * refresh layout and a @Bindable LaundryDeviceViewModel, which the subclass stores through
 * setViewModel.
 */
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.hlife.common.view.StatusLayout;
import com.galnera.hlife.function.vm.LaundryDeviceViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentLaundryDeviceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Stays null until setViewModel is called, so getViewModel may return null.
   */
  @Bindable
  protected LaundryDeviceViewModel mViewModel;

  public FragmentLaundryDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentLayout, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, StatusLayout statusLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * The generated subclass also reaches this from setVariable with id 1 and only stores the value.
   */
  public abstract void setViewModel(@Nullable LaundryDeviceViewModel viewModel);

  @Nullable
  public LaundryDeviceViewModel getViewModel() {
    return mViewModel;
  }
}
