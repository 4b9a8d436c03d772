/*
 * Holds the liked-messages screen's parts as final fields: the included navigation bar's child
 * binding, the refresh layout and the RecyclerView. It also holds a nullable MessageLikeViewModel.
 */
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.hlife.main.vm.MessageLikeViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityMessageLikeBinding extends ViewDataBinding {
  @NonNull
  public final LayoutNavigationBarBinding bar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * bar is a child binding, not a view; the subclass casts it from the slot that mapBindings fills
   * for the included layout.
   */
  public ActivityMessageLikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNavigationBarBinding bar, SmartRefreshLayout refreshLayout,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bar = bar;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Nullable
  protected MessageLikeViewModel mViewModel;

  public abstract void setViewModel(@Nullable MessageLikeViewModel viewModel);

  /**
   * Returns null until a view model is stored.
   */
  @Nullable
  public MessageLikeViewModel getViewModel() {
    return mViewModel;
  }
}
