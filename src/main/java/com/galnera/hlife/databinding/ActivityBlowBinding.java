/*
 * Abstract binding for a layout holding the included navigation bar, a TabLayout and a ViewPager2,
 * exposed as fields to the hosting screen. It declares no bindable variables.
 */
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityBlowBinding extends ViewDataBinding {

    @NonNull
    public final LayoutNavigationBarBinding bar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * ActivityBlowBindingImpl passes these in after casting them from binding slots 1, 2 and 3.
     */
    public ActivityBlowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.galnera.hlife.databinding.LayoutNavigationBarBinding bar
        , com.google.android.material.tabs.TabLayout tabLayout
        , androidx.viewpager2.widget.ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bar = bar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
