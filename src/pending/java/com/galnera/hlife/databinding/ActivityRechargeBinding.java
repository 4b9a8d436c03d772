package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.hlife.main.vm.RechargeViewModel;
import com.galnera.hlife.view.ProportionImageView;

/**
 * Abstract view holder for the recharge screen; the Impl subclass maps the inflated views into
 * these fields and runs the bindings.
 */
public abstract class ActivityRechargeBinding extends ViewDataBinding {
    @NonNull
    public final LayoutNavigationBarBinding navigationBar;
    @NonNull
    public final AppCompatCheckBox checkBoxOne;
    @NonNull
    public final AppCompatCheckBox checkBoxTwo;
    @NonNull
    public final AppCompatCheckBox checkBoxThree;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final LinearLayout thirdLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView amountText;
    @Bindable
    public RechargeViewModel mViewModel;

    /**
     * The image view, the RelativeLayout and linearLayout2 and 3 are accepted but not kept.
     * secondLayout takes linearLayout4 and thirdLayout takes linearLayout5.
     */
    public ActivityRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   LayoutNavigationBarBinding navigationBar, AppCompatCheckBox checkBoxOne,
                                   AppCompatCheckBox checkBoxTwo, AppCompatCheckBox checkBoxThree,
                                   ProportionImageView imageView, LinearLayout linearLayout,
                                   LinearLayout linearLayout2, RelativeLayout relativeLayout,
                                   LinearLayout linearLayout3, LinearLayout linearLayout4,
                                   LinearLayout linearLayout5, RecyclerView recyclerViews, TextView textView,
                                   TextView textView2, TextView textView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationBar = navigationBar;
        this.checkBoxOne = checkBoxOne;
        this.checkBoxTwo = checkBoxTwo;
        this.checkBoxThree = checkBoxThree;
        this.firstLayout = linearLayout;
        this.secondLayout = linearLayout4;
        this.thirdLayout = linearLayout5;
        this.recyclerView = recyclerViews;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.amountText = textView3;
    }

    /**
     * Implementations store the model, mark it dirty and schedule a rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable RechargeViewModel viewModel);
}
