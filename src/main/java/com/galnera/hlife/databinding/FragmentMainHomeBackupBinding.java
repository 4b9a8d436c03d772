/*
 * Declares the binding base for a home layout with a banner, a proportion frame, a shapeable
 * image, a list and a title. All five views become final fields, and the view model is a public
 * @Bindable field with no getter.
 */
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.hlife.main.vm.HomeDefaultViewModel;
import com.galnera.hlife.view.ProportionFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.youth.banner.Banner;

public abstract class FragmentMainHomeBackupBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ProportionFrameLayout proportionLayout;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  public FragmentMainHomeBackupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner banner, ProportionFrameLayout proportionLayout,
      ShapeableImageView imageView, RecyclerView recyclerView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.proportionLayout = proportionLayout;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  public abstract void setViewModel(@Nullable HomeDefaultViewModel viewModel);

  /**
   * This field is public and not final, so callers can read or write it directly, and it is null
   * until assigned.
   */
  @Bindable
  public HomeDefaultViewModel viewModel;
}
