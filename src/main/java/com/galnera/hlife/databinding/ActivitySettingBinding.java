// What the data-binding compiler generates for the app module.
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds final references to fourteen views of one layout and declares no bindable variable, so
 * code reads and changes these views directly through the fields.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutAccount;

  @NonNull
  public final LinearLayout layoutCheckUpgrade;

  @NonNull
  public final LinearLayout layoutDebug;

  @NonNull
  public final LinearLayout layoutHelp;

  @NonNull
  public final LinearLayout layoutPrivacy;

  @NonNull
  public final LinearLayout layoutThirdparty;

  @NonNull
  public final LinearLayout layoutUserAgree;

  @NonNull
  public final LinearLayout layoutUserInfo;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvLoginOut;

  @NonNull
  public final TextView tvPrivacyAgreement;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Arguments reach fields by position alone: eight LinearLayout and four TextView parameters sit
   * next to each other, so swapping two of the same type still compiles but would hand, say, the
   * tvVersion view to tvLoginOut.
   */
  public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageView ivBack, LinearLayout layoutAccount, LinearLayout layoutCheckUpgrade,
      LinearLayout layoutDebug, LinearLayout layoutHelp, LinearLayout layoutPrivacy,
      LinearLayout layoutThirdparty, LinearLayout layoutUserAgree, LinearLayout layoutUserInfo,
      TextView tvVersion, TextView tvLoginOut, TextView tvPrivacyAgreement,
      TextView tvUserAgreement) {
    // The parent keeps the root view and the binding component, and _localFieldCount sets how many
    // observable fields it can track.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.ivBack = ivBack;
    this.layoutAccount = layoutAccount;
    this.layoutCheckUpgrade = layoutCheckUpgrade;
    this.layoutDebug = layoutDebug;
    this.layoutHelp = layoutHelp;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutThirdparty = layoutThirdparty;
    this.layoutUserAgree = layoutUserAgree;
    this.layoutUserInfo = layoutUserInfo;
    this.tvVersion = tvVersion;
    this.tvLoginOut = tvLoginOut;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvUserAgreement = tvUserAgreement;
  }
}
