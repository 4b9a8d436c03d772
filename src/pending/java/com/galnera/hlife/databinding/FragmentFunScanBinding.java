package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galnera.hlife.function.vm.FunctionScanViewModel;

/**
 * 扫一扫功能使用的布局
 */
public abstract class FragmentFunScanBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout scanLayout;

  @NonNull
  public final FrameLayout maskLayout;

  @NonNull
  public final TextView hintText;

  /**
   * Keeps the three id-mapped views; they stay non-null for the binding's lifetime.
   */
  public FragmentFunScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout scanLayout, FrameLayout maskLayout, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scanLayout = scanLayout;
    this.maskLayout = maskLayout;
    this.hintText = hintText;
  }

  /**
   * Accepts null; FragmentFunScanBindingImpl does not retain the value.
   */
  public abstract void setViewModel(@Nullable FunctionScanViewModel viewModel);
}
