/*
 * Abstract binding for the bath screen. It exposes the ad view, the quick button layout and the
 * included navigation bar, plus a bindable BathViewModel whose title and subtitle
 * ActivityBathBindingImpl writes into two text views.
 */
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galnera.hlife.ads.ImageAdView;
import com.galnera.hlife.function.vm.BathViewModel;

public abstract class ActivityBathBinding extends ViewDataBinding {

    @NonNull
    public final ImageAdView imageAdView;

    @NonNull
    public final com.galnera.hlife.function.view.QuickButtonLayout quickButtonLayout;

    @NonNull
    public final LayoutNavigationBarBinding bar;

    @Bindable
    public BathViewModel mViewModel;

    /**
     * Receives seven views but keeps only three as fields; the linear layout, the divider and the
     * two text views passed in are not stored.
     */
    public ActivityBathBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.galnera.hlife.databinding.LayoutNavigationBarBinding bar
        , com.galnera.hlife.ads.ImageAdView imageAdView
        , android.widget.LinearLayout linearLayout
        , com.galnera.hlife.function.view.QuickButtonLayout quickButtonLayout
        , android.view.View viewDividingLine
        , android.widget.TextView subtitleTextView
        , android.widget.TextView titleTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageAdView = imageAdView;
        this.quickButtonLayout = quickButtonLayout;
        this.bar = bar;
    }
    /**
     * ActivityBathBindingImpl stores the model, marks bit 0x8 dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable BathViewModel viewModel);

  @Nullable
  public BathViewModel getViewModel() {
    return mViewModel;
  }
}
