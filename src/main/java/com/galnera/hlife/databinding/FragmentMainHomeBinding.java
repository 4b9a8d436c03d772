/*
 * Declares the home fragment's binding, which holds eleven views as final fields plus a bindable
 * MainHomeViewModel. The constructor passes the binding component, root and observable-slot count
 * to ViewDataBinding and stores the views it receives. A subclass supplies those views from its
 * bindings array and implements setViewModel.
 */
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.galnera.hlife.main.view.HomeAppBarLayout;
import com.galnera.hlife.main.view.IndicatorLayout;
import com.galnera.hlife.main.view.TouchEventFrameLayout;
import com.galnera.hlife.main.vm.MainHomeViewModel;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public abstract class FragmentMainHomeBinding extends ViewDataBinding {
    @NonNull
    public final HomeAppBarLayout appBarLayout;
    @NonNull
    public final Banner banner;
    @NonNull
    public final IndicatorLayout indicatorLayout;
    @NonNull
    public final TouchEventFrameLayout touchFrameLayout;
    @NonNull
    public final ImageView topImage;
    @NonNull
    public final ImageView bottomImage;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 pagerMain;
    @NonNull
    public final ViewPager2 pagerSecondary;

    /**
     * Holds the last model given to setViewModel and may be null. The subclass writes it here
     * before marking it dirty and scheduling a rebind.
     */
    @Bindable
    public MainHomeViewModel viewModel;

    public FragmentMainHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      HomeAppBarLayout appBarLayout, Banner banner, ClassicsHeader refreshHeader,
                                      FrameLayout recyclerLayout, IndicatorLayout indicatorLayout,
                                      LinearLayout defaultLayout, TouchEventFrameLayout touchFrameLayout,
                                      ImageView topImage, ImageView bottomImage, SmartRefreshLayout refreshLayout,
                                      RecyclerView recyclerView, TabLayout tabLayout, CollapsingToolbarLayout toolbarLayout,
                                      ViewPager2 pagerMain, ViewPager2 pagerSecondary, CoordinatorLayout coordinatorLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.banner = banner;
        this.indicatorLayout = indicatorLayout;
        this.touchFrameLayout = touchFrameLayout;
        this.topImage = topImage;
        this.bottomImage = bottomImage;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.pagerMain = pagerMain;
        this.pagerSecondary = pagerSecondary;
    }

    /**
     * Implementations store the model in viewModel, set its dirty bit and request a rebind; null
     * is allowed.
     */
    public abstract void setViewModel(@Nullable MainHomeViewModel viewModel);
}
