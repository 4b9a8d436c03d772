/*
 * Exposes a group list's recycler view and its pull-to-refresh container. Of the four views passed
 * to the constructor, only these two are kept as fields. The subclass implements setViewModel.
 */
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galnera.hlife.main.vm.GroupListViewModel;
import com.galnera.hlife.utils.CatchTouchExceptionRecyclerView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentGroupListBinding extends ViewDataBinding {
  /**
   * Taken from slot 3 of the subclass's binding array.
   */
  @NonNull
  public final CatchTouchExceptionRecyclerView groupList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentGroupListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClassicsFooter footer, ClassicsHeader header, CatchTouchExceptionRecyclerView groupList,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupList = groupList;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable GroupListViewModel viewModel);
}
