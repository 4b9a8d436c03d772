/*
 * Declares the view handles of a screen with an included navigation bar, a list and a status
 * layout, plus a public, @Bindable slot for an OrderConsumeViewModel. The constructor stores the
 * views once in final fields. The concrete subclass supplies setViewModel, and getViewModel reads
 * the field back.
 */
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.hlife.common.view.StatusLayout;
import com.galnera.hlife.main.vm.OrderConsumeViewModel;

public abstract class ActivityOrderConsumeBinding extends ViewDataBinding {
  @NonNull
  public final LayoutNavigationBarBinding bar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusLayout statusLayout;

  @Bindable
  public OrderConsumeViewModel mViewModel;

  public ActivityOrderConsumeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNavigationBarBinding bar, RecyclerView recyclerView,
      StatusLayout statusLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bar = bar;
    this.recyclerView = recyclerView;
    this.statusLayout = statusLayout;
  }

  public abstract void setViewModel(@Nullable OrderConsumeViewModel viewModel);

  @Nullable
  public OrderConsumeViewModel getViewModel() {
    return mViewModel;
  }
}
