// What the data-binding compiler generates for the app module.
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder of the account-security layout's views. It declares no view-model variable, so
 * it has no setViewModel or getter.
 */
public abstract class ActivityAccountSecurityBinding extends ViewDataBinding {
  /**
   * bar holds the binding of a nested navigation-bar layout, not a View; that layout's views are
   * reached through it.
   */
  @NonNull
  public final LayoutNavigationBarBinding bar;

  @NonNull
  public final LinearLayout layoutChangeDevicePw;

  @NonNull
  public final LinearLayout layoutChangePhone;

  @NonNull
  public final LinearLayout layoutChangePw;

  @NonNull
  public final LinearLayout layoutDeleteAccount;

  @NonNull
  public final TextView tvPhone;

  /**
   * The base class receives the binding component, root view and local field count. The
   * constructor then only stores the view references it is given and looks nothing up itself.
   */
  public ActivityAccountSecurityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNavigationBarBinding bar, LinearLayout layoutChangeDevicePw,
      LinearLayout layoutChangePhone, LinearLayout layoutChangePw,
      LinearLayout layoutDeleteAccount, TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bar = bar;
    this.layoutChangeDevicePw = layoutChangeDevicePw;
    this.layoutChangePhone = layoutChangePhone;
    this.layoutChangePw = layoutChangePw;
    this.layoutDeleteAccount = layoutDeleteAccount;
    this.tvPhone = tvPhone;
  }
}
