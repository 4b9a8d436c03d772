/*
 * Abstract binding for a web screen. It holds the FrameLayout, the back and close images, the
 * title text and a NestedScrollWebView, plus a bindable DsWebViewModel.
 * FragmentNestedScrollWebBindingImpl fills these from the layout and implements setViewModel.
 */
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galnera.hlife.web.view.NestedScrollWebView;
import com.galnera.hlife.web.vm.DsWebViewModel;

/**
 * DataBinding 提供的界面基类
 * @see FragmentNestedScrollWebBindingImpl
 */
public abstract class FragmentNestedScrollWebBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final NestedScrollWebView webView;

  /**
   * Stays null until setViewModel is called, and getViewModel returns it unchanged.
   */
  @Bindable
  protected DsWebViewModel mViewModel;

  /**
   * Stores each view exactly as passed. _localFieldCount sets how many observable slots the base
   * class reserves.
   */
  public FragmentNestedScrollWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, ImageView backImage, ImageView closeImage, TextView titleText,
      NestedScrollWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.backImage = backImage;
    this.closeImage = closeImage;
    this.titleText = titleText;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable DsWebViewModel viewModel);

  @Nullable
  public DsWebViewModel getViewModel() {
    return mViewModel;
  }
}
