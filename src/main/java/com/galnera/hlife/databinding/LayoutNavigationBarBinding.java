// What the data-binding compiler generates for the app module.
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes ivBack, layoutTitleBar, tvRight and tvTitle from one layout, with no bindable variable.
 */
public abstract class LayoutNavigationBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout layoutTitleBar;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * tvRight and tvTitle share a type, so swapping their arguments compiles but stores each view in
   * the other's field.
   */
  public LayoutNavigationBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RelativeLayout layoutTitleBar, TextView tvRight, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.layoutTitleBar = layoutTitleBar;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }
}
