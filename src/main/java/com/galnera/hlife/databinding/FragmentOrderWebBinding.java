// What the data-binding compiler generates for the app module.
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galnera.hlife.pay.vm.OrderWebViewModel;

/**
 * Exposes one FrameLayout, contentLayout, fixed at construction, plus a slot for an
 * OrderWebViewModel that can be set later.
 */
public abstract class FragmentOrderWebBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentLayout;

  /**
   * Null until a setViewModel implementation writes it; getViewModel only reads it back.
   */
  @Bindable
  protected OrderWebViewModel mViewModel;

  /**
   * The parent keeps the root; contentLayout is stored as given, without a null check.
   */
  public FragmentOrderWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
  }

  public abstract void setViewModel(@Nullable OrderWebViewModel viewModel);

  @Nullable
  public OrderWebViewModel getViewModel() {
    return mViewModel;
  }
}
