/*
 * Declares the binding base for a web page layout whose only exposed view is the root FrameLayout,
 * held as rootFrame.
 */
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHomeWebBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootFrame;

  public FragmentHomeWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootFrame = rootFrame;
  }
}
