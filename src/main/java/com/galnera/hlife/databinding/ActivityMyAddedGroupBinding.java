/*
 * Declares the view handles of a screen with an included navigation bar, a pull-to-refresh
 * container around a list, and a status layout, plus a slot for a MyAddedGroupViewModel. A
 * concrete subclass passes the views it has already found to the constructor, which stores each
 * one once in a final field. setViewModel is left to that subclass, and getViewModel returns
 * whatever was last stored.
 */
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.hlife.common.view.StatusLayout;
import com.galnera.hlife.main.vm.MyAddedGroupViewModel;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityMyAddedGroupBinding extends ViewDataBinding {
  @NonNull
  public final LayoutNavigationBarBinding bar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StatusLayout statusLayout;

  @Bindable
  protected MyAddedGroupViewModel mViewModel;

  public ActivityMyAddedGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNavigationBarBinding bar, ClassicsFooter refreshLayoutFooter,
      ClassicsHeader refreshLayoutHeader, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, StatusLayout statusLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bar = bar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
  }

  public abstract void setViewModel(@Nullable MyAddedGroupViewModel viewModel);

  @Nullable
  public MyAddedGroupViewModel getViewModel() {
    return mViewModel;
  }
}
