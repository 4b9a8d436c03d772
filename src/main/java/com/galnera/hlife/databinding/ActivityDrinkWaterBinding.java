package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Only bar is stored; navigationStatusBar and statusBar are accepted but not kept as
 * fields.
 */
public abstract class ActivityDrinkWaterBinding extends ViewDataBinding {
  @NonNull
  public final LayoutNavigationBarBinding bar;

  public ActivityDrinkWaterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNavigationBarBinding bar, FrameLayout flFragmentContainer, View statusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bar = bar;
  }
}
