/*
 * Declares the typed view references and the view-model slot for the recharge screen's binding. A
 * concrete subclass finds the views in the inflated layout, passes them into the constructor, and
 * implements setViewModel to push balance strings into the text views. The constructor only stores
 * references, so all update logic, dirty tracking and observer registration live in the subclass.
 */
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

public abstract class ActivityRechargeBinding extends ViewDataBinding {
    /**
     * Binding of the included navigation bar layout. The subclass forwards invalidation, the
     * lifecycle owner and pending-binding checks to it.
     */
    @NonNull
    public final LayoutNavigationBarBinding bar;
    @NonNull
    public final AppCompatCheckBox checkBoxOne;
    @NonNull
    public final AppCompatCheckBox checkBoxTwo;
    @NonNull
    public final AppCompatCheckBox checkBoxThree;
    @NonNull
    public final LinearLayout layoutAli;
    @NonNull
    public final LinearLayout layoutUnion;
    @NonNull
    public final LinearLayout layoutWx;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Filled from the textView argument. The subclass writes the AiMi balance string into it, not
     * a title.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView tvOk;
    @NonNull
    public final TextView tvRefund;
    /**
     * Written only by the subclass's setViewModel. It is read at the start of each binding pass,
     * so a new model shows on the next pass rather than immediately.
     */
    @Bindable
    public RechargeViewModel mViewModel;

    /**
     * The image view, the RelativeLayout and linearLayout2 and 3 are accepted but not kept.
     */
    public ActivityRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   LayoutNavigationBarBinding bar, AppCompatCheckBox checkBoxOne,
                                   AppCompatCheckBox checkBoxTwo, AppCompatCheckBox checkBoxThree,
                                   ProportionImageView imageView, LinearLayout layoutAli,
                                   LinearLayout linearLayout2, RelativeLayout relativeLayout,
                                   LinearLayout linearLayout3, LinearLayout layoutUnion,
                                   LinearLayout layoutWx, RecyclerView recyclerViews, TextView textView,
                                   TextView tvOk, TextView tvRefund) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bar = bar;
        this.checkBoxOne = checkBoxOne;
        this.checkBoxTwo = checkBoxTwo;
        this.checkBoxThree = checkBoxThree;
        this.layoutAli = layoutAli;
        this.layoutUnion = layoutUnion;
        this.layoutWx = layoutWx;
        this.recyclerView = recyclerViews;
        this.titleText = textView;
        this.tvOk = tvOk;
        this.tvRefund = tvRefund;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind. Null is accepted and
     * clears the balance texts on the next pass.
     */
    public abstract void setViewModel(@Nullable RechargeViewModel viewModel);
}
