package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galnera.hlife.main.vm.FindHomeViewModel;

public abstract class FragmentMainFindBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @Nullable
  protected FindHomeViewModel mViewModel;

  /**
   * container is the layout root (the find page's web fragment is added into it). The subclass
   * passes bindings[0], so no other view of the layout is reachable here.
   */
  public FragmentMainFindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setViewModel(@Nullable FindHomeViewModel viewModel);

  @Nullable
  public FindHomeViewModel getViewModel() {
    return mViewModel;
  }
}
