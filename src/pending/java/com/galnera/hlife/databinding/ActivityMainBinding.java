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

/**
 * Holds the main screen's views as fields. The subclass supplies setViewModel and the rebind
 * logic.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final MainTabItem homeTab;

  @NonNull
  public final MainTabItem communityTab;

  @NonNull
  public final MainTabItem messageTab;

  @NonNull
  public final LinearLayout tabBar;

  @NonNull
  public final MainTabItem profileTab;

  @NonNull
  public final MainTabItem moreTab;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. Every view argument
   * is filled from a bindings slot by the subclass constructor.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView headerImage, StatusLayout statusLayout, MainTabItem homeTab,
      MainTabItem communityTab, MainTabItem messageTab, LinearLayout tabBar,
      MainTabItem profileTab, MainTabItem moreTab, View spacer, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerImage = headerImage;
    this.statusLayout = statusLayout;
    this.homeTab = homeTab;
    this.communityTab = communityTab;
    this.messageTab = messageTab;
    this.tabBar = tabBar;
    this.profileTab = profileTab;
    this.moreTab = moreTab;
    this.viewPager = viewPager;
  }

  /**
   * Subclasses decide whether and how the model is stored and bound.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);
}
