/*
 * Abstract binding for an order list screen. It holds the RecyclerView, the SmartRefreshLayout and
 * the StatusLayout, plus a bindable OrderListViewModel whose setter is left to a subclass.
 */
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.hlife.common.view.StatusLayout;
import com.galnera.hlife.pay.vm.OrderListViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * DataBinding 提供的界面基类
 */
public abstract class FragmentOrderListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StatusLayout statusLayout;

  /**
   * Stays null until a subclass's setViewModel stores it, and getViewModel returns it as is.
   */
  @Bindable
  protected OrderListViewModel mViewModel;

  /**
   * Stores the three views as passed. _localFieldCount sets the base class's number of observable
   * slots.
   */
  public FragmentOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, StatusLayout statusLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
  }

  public abstract void setViewModel(@Nullable OrderListViewModel viewModel);

  @Nullable
  public OrderListViewModel getViewModel() {
    return mViewModel;
  }
}
