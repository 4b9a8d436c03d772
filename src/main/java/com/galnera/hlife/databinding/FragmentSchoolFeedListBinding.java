// What the data-binding compiler generates for the app module.
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.hlife.main.vm.SchoolFeedViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Exposes a RecyclerView and a SmartRefreshLayout, fixed at construction, plus a slot for a
 * SchoolFeedViewModel that can be set and replaced afterwards.
 */
public abstract class FragmentSchoolFeedListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  protected SchoolFeedViewModel mViewModel;

  public FragmentSchoolFeedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable SchoolFeedViewModel viewModel);

  /**
   * Null until a view model has been stored.
   */
  @Nullable
  public SchoolFeedViewModel getViewModel() {
    return mViewModel;
  }
}
