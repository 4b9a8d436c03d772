// What the data-binding compiler generates for the app module.
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galnera.hlife.web.view.DsWebView;
import com.galnera.hlife.web.vm.DsWebViewModel;

/**
 * Exposes five views of one layout, a DsWebView among them, plus a slot for a DsWebViewModel that
 * can be set after construction.
 */
public abstract class FragmentWebBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final DsWebView webView;

  @Bindable
  protected DsWebViewModel mViewModel;

  /**
   * actionIcon and iconView are both ImageView, so passing them in swapped order compiles but puts
   * each icon in the other's field.
   */
  public FragmentWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionIcon, FrameLayout container, ImageView iconView, TextView titleText,
      DsWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionIcon = actionIcon;
    this.container = container;
    this.iconView = iconView;
    this.titleText = titleText;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable DsWebViewModel viewModel);

  @Nullable
  public DsWebViewModel getViewModel() {
    return mViewModel;
  }
}
