package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galnera.hlife.utils.NestedScrollWebView;
import com.galnera.hlife.web.vm.DsWebViewModel;

/**
 * DataBinding 提供的界面基类
 * @see FragmentNestedScrollWebBindingImpl
 */
public abstract class FragmentNestedScrollWebBinding extends ViewDataBinding {
  /**
   * Views are set once in the constructor and never reassigned.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final NestedScrollWebView webView;

  /**
   * Argument order must match the subclass casts, which pass slots 1 to 5 in this order.
   */
  public FragmentNestedScrollWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, ImageView imageView, ImageView leftImage, TextView textView4,
      NestedScrollWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.leftImage = leftImage;
    this.textView4 = textView4;
    this.webView = webView;
  }

  /**
   * Also reached through setVariable with id 1.
   */
  public abstract void setViewModel(@Nullable DsWebViewModel viewModel);
}
