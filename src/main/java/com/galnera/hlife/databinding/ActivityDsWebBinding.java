/*
 * Abstract binding base for a web screen that holds a FrameLayout container and a bindable
 * DsWebViewModel. The subclass provides setViewModel, and getViewModel returns whatever was
 * stored, which is null until then.
 */
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galnera.hlife.web.vm.DsWebViewModel;

public abstract class ActivityDsWebBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @Bindable
  protected DsWebViewModel mViewModel;

  public ActivityDsWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setViewModel(@Nullable DsWebViewModel viewModel);

  @Nullable
  public DsWebViewModel getViewModel() {
    return mViewModel;
  }
}
