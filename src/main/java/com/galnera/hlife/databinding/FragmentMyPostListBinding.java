/*
 * Abstract binding for a post list screen. It holds the recycler view, the SmartRefreshLayout and
 * the StatusLayout, plus a bindable MyPostListViewModel. FragmentMyPostListBindingImpl picks these
 * out of the inflated layout and supplies setViewModel.
 */
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galnera.hlife.common.view.StatusLayout;
import com.galnera.hlife.main.vm.MyPostListViewModel;
import com.galnera.hlife.utils.CatchTouchExceptionRecyclerView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * DataBinding 提供的界面基类
 * @see FragmentMyPostListBindingImpl
 */
public abstract class FragmentMyPostListBinding extends ViewDataBinding {
  @NonNull
  public final CatchTouchExceptionRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StatusLayout statusLayout;

  /**
   * Stays null until setViewModel is called, and getViewModel returns it unchanged.
   */
  @Bindable
  protected MyPostListViewModel mViewModel;

  /**
   * _localFieldCount sets how many observable slots the base class reserves. The header and footer
   * are passed in alongside the three views that are kept as fields.
   */
  public FragmentMyPostListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClassicsFooter classicsFooter, ClassicsHeader classicsHeader,
      CatchTouchExceptionRecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      StatusLayout statusLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
  }

  /**
   * The subclass decides whether setting the view model schedules a rebind.
   */
  public abstract void setViewModel(@Nullable MyPostListViewModel viewModel);

  @Nullable
  public MyPostListViewModel getViewModel() {
    return mViewModel;
  }
}
