/*
 * Holds the main screen's views, handed in by the generated subclass, as final fields, along with
 * the MainViewModel variable that the subclass stores through setViewModel and callers read back
 * through getViewModel.
 */
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galnera.hlife.common.view.StatusLayout;
import com.galnera.hlife.main.view.MainTabItem;
import com.galnera.hlife.main.vm.MainViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final MainTabItem tabCircle;

  @NonNull
  public final MainTabItem tabFind;

  @NonNull
  public final MainTabItem tabHome;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final MainTabItem tabMessage;

  @NonNull
  public final MainTabItem tabMine;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Set only by subclasses and nullable, so users of getViewModel must handle null.
   */
  @Nullable
  protected MainViewModel mViewModel;

  /**
   * The subclass passes views it has cast from its bindings array. _localFieldCount is the number
   * of observable slots passed on to ViewDataBinding.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGuide, StatusLayout statusLayout, MainTabItem tabCircle,
      MainTabItem tabFind, MainTabItem tabHome, LinearLayout tabLayout,
      MainTabItem tabMessage, MainTabItem tabMine, View viewStatusbar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGuide = ivGuide;
    this.statusLayout = statusLayout;
    this.tabCircle = tabCircle;
    this.tabFind = tabFind;
    this.tabHome = tabHome;
    this.tabLayout = tabLayout;
    this.tabMessage = tabMessage;
    this.tabMine = tabMine;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  /**
   * Returns the last stored view model, or null until one is stored.
   */
  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }
}
