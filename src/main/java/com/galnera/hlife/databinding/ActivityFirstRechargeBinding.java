// What the data-binding compiler generates for the app module.
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.hlife.main.vm.FirstRechargeViewModel;
import com.galnera.hlife.view.ProportionImageView;

/**
 * Abstract binding for the first-recharge screen. It declares setViewModel, but has no mViewModel
 * field and no getter, so a model cannot be read back through this type.
 */
public abstract class ActivityFirstRechargeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * cbAli, cbUnion and cbWx are three separate checkboxes; this class does nothing to make them a
   * single choice.
   */
  @NonNull
  public final AppCompatCheckBox cbAli;

  @NonNull
  public final AppCompatCheckBox cbUnion;

  @NonNull
  public final AppCompatCheckBox cbWx;

  @NonNull
  public final ProportionImageView imageView;

  @NonNull
  public final LinearLayout layoutAli;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout layoutUnion;

  @NonNull
  public final LinearLayout layoutWx;

  /**
   * rvRecharge is only referenced here; its adapter and items are not set by this class.
   */
  @NonNull
  public final RecyclerView rvRecharge;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Fifteen views passed in declaration order. The three checkboxes are adjacent, as are the two
   * pairs of LinearLayouts and the four trailing TextViews, so argument order must match exactly
   * or views of the same type get swapped silently.
   */
  public ActivityFirstRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, AppCompatCheckBox cbAli, AppCompatCheckBox cbUnion,
      AppCompatCheckBox cbWx, ProportionImageView imageView, LinearLayout layoutAli,
      LinearLayout linearLayout, RelativeLayout relativeLayout, LinearLayout layoutUnion,
      LinearLayout layoutWx, RecyclerView rvRecharge, TextView tvDesc, TextView tvExit,
      TextView tvOk, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.cbAli = cbAli;
    this.cbUnion = cbUnion;
    this.cbWx = cbWx;
    this.imageView = imageView;
    this.layoutAli = layoutAli;
    this.linearLayout = linearLayout;
    this.relativeLayout = relativeLayout;
    this.layoutUnion = layoutUnion;
    this.layoutWx = layoutWx;
    this.rvRecharge = rvRecharge;
    this.tvDesc = tvDesc;
    this.tvExit = tvExit;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract, with no matching field or getter here; whatever keeps the model is up to the
   * implementing class.
   */
  public abstract void setViewModel(@Nullable FirstRechargeViewModel viewModel);
}
