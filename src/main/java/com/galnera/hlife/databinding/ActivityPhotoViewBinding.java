/*
 * Declares the photo screen's bound views (the included navigation bar binding and the view pager)
 * together with the PhotoViewModel slot. A concrete subclass supplies the views and implements
 * setViewModel to schedule a rebind.
 */
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galnera.hlife.photo.vm.PhotoViewModel;

public abstract class ActivityPhotoViewBinding extends ViewDataBinding {
  @NonNull
  public final LayoutNavigationBarBinding bar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Write this through setViewModel; assigning the field directly marks nothing dirty.
   */
  @Bindable
  public PhotoViewModel mViewModel;

  public ActivityPhotoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNavigationBarBinding bar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bar = bar;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable PhotoViewModel viewModel);

  @Nullable
  public PhotoViewModel getViewModel() {
    return mViewModel;
  }
}
