/*
 * Declares the binding base for a promotion feed list with pull-to-refresh. It holds the list, the
 * refresh layout and a HomePromotionFeedViewModel, which the subclass stores and getViewModel
 * returns.
 */
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.hlife.main.vm.HomePromotionFeedViewModel;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentHomePromotionListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentHomePromotionListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClassicsFooter classicsFooter, ClassicsHeader classicsHeader,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Nullable
  protected HomePromotionFeedViewModel mViewModel;

  /**
   * Implemented by the generated subclass, which also receives the value through setVariable with
   * id 1.
   */
  public abstract void setViewModel(@Nullable HomePromotionFeedViewModel viewModel);

  @Nullable
  public HomePromotionFeedViewModel getViewModel() {
    return mViewModel;
  }
}
