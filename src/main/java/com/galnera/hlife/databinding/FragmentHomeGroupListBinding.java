/*
 * Declares the binding base for a group list page with pull-to-refresh. It holds the list, the
 * refresh layout and a HomeGroupViewModel, which the subclass stores through setViewModel and
 * getViewModel returns.
 */
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.hlife.main.vm.HomeGroupViewModel;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentHomeGroupListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Stays null until setViewModel is called, so getViewModel may return null.
   */
  @Bindable
  protected HomeGroupViewModel mViewModel;

  public FragmentHomeGroupListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClassicsFooter classicsFooter, ClassicsHeader classicsHeader,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Implemented by the generated subclass, which also receives this value through setVariable with
   * id 1.
   */
  public abstract void setViewModel(@Nullable HomeGroupViewModel viewModel);

  @Nullable
  public HomeGroupViewModel getViewModel() {
    return mViewModel;
  }
}
