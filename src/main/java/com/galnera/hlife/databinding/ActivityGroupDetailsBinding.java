/*
 * Abstract binding base for a group details screen with a collapsing app bar, tabs, a pager and a
 * list. It exposes thirteen of the constructor's views as final fields, plus a bindable view
 * model. The constructor stores each view it receives except collapsingTop, toolbar and
 * toolbarLayout, and the subclass supplies setViewModel.
 */
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.galnera.hlife.main.vm.GroupDetailsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityGroupDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView imageView91;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final View separatorFm;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvIntro1;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * A public field with no getter here, so callers read it directly after the subclass's
   * setViewModel has written it.
   */
  @Bindable
  public GroupDetailsViewModel viewModel;

  public ActivityGroupDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout collapsingTop, ImageView cover, ImageView imageView91,
      ImageView back, FrameLayout container, RecyclerView recyclerList, View separatorFm,
      TabLayout tabLayout, Toolbar toolbar, CollapsingToolbarLayout toolbarLayout, TextView title,
      TextView tvFansCount, TextView tvIntro, TextView tvIntro1, ViewPager2 viewPager) {
    // The base constructor takes the root and the local field count first, and only then are the
    // views stored exactly as passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.cover = cover;
    this.imageView91 = imageView91;
    this.back = back;
    this.container = container;
    this.recyclerList = recyclerList;
    this.separatorFm = separatorFm;
    this.tabLayout = tabLayout;
    this.title = title;
    this.tvFansCount = tvFansCount;
    this.tvIntro = tvIntro;
    this.tvIntro1 = tvIntro1;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable GroupDetailsViewModel viewModel);
}
