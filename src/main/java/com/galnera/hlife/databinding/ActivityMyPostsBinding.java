/*
 * Declares the view handles of a screen with an included navigation bar above a tab strip and a
 * ViewPager2 page container, plus a slot for a GroupDetailsViewModel. The constructor stores the
 * views once in final fields. The concrete subclass decides what setViewModel does, and
 * getViewModel returns the last stored value.
 */
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galnera.hlife.main.vm.GroupDetailsViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMyPostsBinding extends ViewDataBinding {
  @NonNull
  public final LayoutNavigationBarBinding bar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected GroupDetailsViewModel mViewModel;

  public ActivityMyPostsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNavigationBarBinding bar, FrameLayout self, TabLayout tabLayout,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bar = bar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable GroupDetailsViewModel viewModel);

  @Nullable
  public GroupDetailsViewModel getViewModel() {
    return mViewModel;
  }
}
