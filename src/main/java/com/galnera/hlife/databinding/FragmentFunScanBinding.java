/*
 * Exposes the scan screen's scan container, a mask layer and a hint text, plus a scan view-model
 * slot. The views arrive through the constructor from the subclass, which also implements
 * setViewModel.
 */
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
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
   * Protected, so outside code reads it only through getViewModel; it is null until setViewModel
   * is called.
   */
  @Bindable
  protected FunctionScanViewModel mViewModel;

  public FragmentFunScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout scanLayout, FrameLayout maskLayout, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scanLayout = scanLayout;
    this.maskLayout = maskLayout;
    this.hintText = hintText;
  }

  /**
   * Accepts null; the value is only kept for getViewModel.
   */
  public abstract void setViewModel(@Nullable FunctionScanViewModel viewModel);

  @Nullable
  public FunctionScanViewModel getViewModel() {
    return mViewModel;
  }
}
