/*
 * Binds an OrderRechargeViewModel's nine ObservableField<String> values to the text views of the
 * order recharge screen, and hosts an included navigation bar binding. Setting the model, or a
 * change in any registered field, ORs a bit into mDirtyFlags and asks ViewDataBinding for a
 * rebind. executeBindings later takes and clears those bits under the lock, re-reads only the
 * fields whose bits are set and writes their strings into the views. The bar is a child binding,
 * so invalidation, pending checks, the lifecycle owner and execution are all forwarded to it. The
 * bit layout listed beside mDirtyFlags must stay in step with every mask used below.
 */
package com.galnera.hlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.galnera.hlife.R;
import com.galnera.hlife.common.view.StatusLayout;
import com.galnera.hlife.main.vm.OrderRechargeViewModel;

/**
 * Concrete binding for the order recharge layout. Every view reference, its own and those held by
 * the superclass, is resolved once from the array that mapBindings fills.
 */
public class ActivityOrderRechargeBindingImpl extends ActivityOrderRechargeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are fourteen slots, one per entry of the bindings array. The root at slot 0
        // includes layout_navigation_bar, and that child binding is stored at slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0,
            new String[] {"layout_navigation_bar"},
            new int[] {10},
            new int[] {R.layout.layout_navigation_bar});
        // Views that have an id but no expression are found by id and stored at slots 11 to 13.
        // They come after the tagged views 0 to 9 and the include at 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_view, 11);
        sViewsWithIds.put(R.id.layout_feedback, 12);
        sViewsWithIds.put(R.id.status_layout, 13);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;
    /**
     * The number in an mboundView name is not its slot: mboundView1 to mboundView7 hold slots 3 to
     * 9, as the constructor assigns them.
     */
    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final TextView mboundView3;
    @NonNull
    public final TextView mboundView4;
    @NonNull
    public final TextView mboundView5;
    @NonNull
    public final TextView mboundView6;
    @NonNull
    public final TextView mboundView7;

    /**
     * mapBindings walks the inflated root once, using the view tags and the two static tables. It
     * returns the 14-element array that the private constructor unpacks.
     */
    public ActivityOrderRechargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityOrderRechargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable slots, ids 0 to 9 in onFieldChange: the bar plus the nine
        // view model fields. Array entries are handed to the superclass by position, so their
        // order must match its parameter list.
        super(bindingComponent, root, 10
            , (LayoutNavigationBarBinding) bindings[10]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[12]
            , (StatusLayout) bindings[13]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Registers bar as a child of this binding, so the bar's rebind requests go through this
        // binding instead of running on their own.
        setContainedBinding(this.bar);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Each setTag(null) clears the marker tag that mapBindings used to find the view; the tag
        // is not needed once the reference is stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[3];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[4];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[5];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[6];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[7];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[8];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[9];
        this.mboundView7.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        // Attaches this binding to the root view, so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Runs last, so the first executeBindings pass reads every field of whatever model has
        // been set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x800 is part of every mask in executeBindings,
                // from 0xc02 to 0xe00, so on its own it forces all nine text views to refresh.
                mDirtyFlags = 0x800L;
        }
        // The bar is invalidated as well, because this binding's own bits do not cover the bar's
        // views.
        bar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's bits first, under the lock, and asks the bar only if none are set;
        // the result is true if either one has work pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Any other id returns false and changes nothing.
        if (1 == variableId) {
            setViewModel((OrderRechargeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OrderRechargeViewModel ViewModel) {
        // The field is written before bit 0x400 is set, so any pass that sees the bit also sees
        // the new model. A null model is allowed: every read then stays null and the next pass
        // clears all nine texts.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Tells listeners of this binding that the model property changed, then schedules
        // executeBindings through the base class.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the bar follows the same lifecycle owner as this binding.
        bar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Sends each local slot to the handler for its observable. Slots 1 to 9 match the
        // updateRegistration calls in executeBindings. An unknown slot returns false, so no rebind
        // is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeNavigationBar(fieldId);
            case 1 :
                return onChangeViewModelTradeNo(fieldId);
            case 2 :
                return onChangeViewModelPayTime(fieldId);
            case 3 :
                return onChangeViewModelMerchant(fieldId);
            case 4 :
                return onChangeViewModelPayChannel(fieldId);
            case 5 :
                return onChangeViewModelHeaderName(fieldId);
            case 6 :
                return onChangeViewModelOrderNum(fieldId);
            case 7 :
                return onChangeViewModelActualAmount(fieldId);
            case 8 :
                return onChangeViewModelOrderStatus(fieldId);
            case 9 :
                return onChangeViewModelItemName(fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler reacts only to field id 0, which an observable uses to report a change
     * to the whole object. The handler ORs its own bit and returns true, and ViewDataBinding then
     * schedules a rebind; any other field id returns false.
     */
    public final boolean onChangeNavigationBar(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * For example, tradeNo.set(...) calls back with localFieldId 1 and fieldId 0, which sets 0x2.
     * The next executeBindings pass then rewrites only mboundView6.
     */
    public final boolean onChangeViewModelTradeNo(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPayTime(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    public final boolean onChangeViewModelMerchant(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPayChannel(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    public final boolean onChangeViewModelHeaderName(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    public final boolean onChangeViewModelOrderNum(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }
    public final boolean onChangeViewModelActualAmount(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }
    public final boolean onChangeViewModelOrderStatus(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
        }
        return false;
    }
    public final boolean onChangeViewModelItemName(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the bits in one locked step. A change that arrives while the views are
        // being written sets fresh bits and triggers another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTradeNoGet = null;
        String viewModelPayTimeGet = null;
        String viewModelMerchantGet = null;
        String viewModelPayChannelGet = null;
        String viewModelHeaderNameGet = null;
        String viewModelOrderNumGet = null;
        String viewModelActualAmountGet = null;
        String viewModelOrderStatusGet = null;
        String viewModelItemNameGet = null;
        ObservableField<String> viewModelTradeNo = null;
        ObservableField<String> viewModelPayTime = null;
        ObservableField<String> viewModelMerchant = null;
        ObservableField<String> viewModelPayChannel = null;
        ObservableField<String> viewModelHeaderName = null;
        ObservableField<String> viewModelOrderNum = null;
        ObservableField<String> viewModelActualAmount = null;
        ObservableField<String> viewModelOrderStatus = null;
        ObservableField<String> viewModelItemName = null;
        OrderRechargeViewModel viewModel = mViewModel;

        // 0xffe covers bits 1 to 11, everything except the bar bit 0x1. A pass started only by the
        // bar skips every model read and just runs executeBindingsOn(bar) at the end. With
        // dirtyFlags 0x400 (a new model), every inner mask matches, so all nine fields are read
        // again.
        if ((dirtyFlags & 0xffeL) != 0) {
                // 0xc02 = invalidate-all (0x800) | new view model (0x400) | tradeNo (0x2). Each
                // block below uses the same shape with its own field bit.
                if ((dirtyFlags & 0xc02L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.tradeNo
                            viewModelTradeNo = viewModel.getTradeNo();
                        }
                        // Called even when the field is null. updateRegistration moves the slot 1
                        // listener to the current ObservableField and drops the one from any
                        // earlier model, so only the current model's field can set 0x2.
                        updateRegistration(1, viewModelTradeNo);


                        // If the model or the field is null, viewModelTradeNoGet stays null, and
                        // that null is what the view receives.
                        if (viewModelTradeNo != null) {
                            // read viewModel.tradeNo.get()
                            viewModelTradeNoGet = viewModelTradeNo.get();
                        }
                }
                if ((dirtyFlags & 0xc04L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.payTime
                            viewModelPayTime = viewModel.getPayTime();
                        }
                        updateRegistration(2, viewModelPayTime);


                        if (viewModelPayTime != null) {
                            // read viewModel.payTime.get()
                            viewModelPayTimeGet = viewModelPayTime.get();
                        }
                }
                if ((dirtyFlags & 0xc08L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.merchant
                            viewModelMerchant = viewModel.getMerchant();
                        }
                        updateRegistration(3, viewModelMerchant);


                        if (viewModelMerchant != null) {
                            // read viewModel.merchant.get()
                            viewModelMerchantGet = viewModelMerchant.get();
                        }
                }
                if ((dirtyFlags & 0xc10L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.payChannel
                            viewModelPayChannel = viewModel.getPayChannel();
                        }
                        updateRegistration(4, viewModelPayChannel);


                        if (viewModelPayChannel != null) {
                            // read viewModel.payChannel.get()
                            viewModelPayChannelGet = viewModelPayChannel.get();
                        }
                }
                if ((dirtyFlags & 0xc20L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.headerName
                            viewModelHeaderName = viewModel.getHeaderName();
                        }
                        updateRegistration(5, viewModelHeaderName);


                        if (viewModelHeaderName != null) {
                            // read viewModel.headerName.get()
                            viewModelHeaderNameGet = viewModelHeaderName.get();
                        }
                }
                if ((dirtyFlags & 0xc40L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.orderNum
                            viewModelOrderNum = viewModel.getOrderNum();
                        }
                        updateRegistration(6, viewModelOrderNum);


                        if (viewModelOrderNum != null) {
                            // read viewModel.orderNum.get()
                            viewModelOrderNumGet = viewModelOrderNum.get();
                        }
                }
                if ((dirtyFlags & 0xc80L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.actualAmount
                            viewModelActualAmount = viewModel.getActualAmount();
                        }
                        updateRegistration(7, viewModelActualAmount);


                        if (viewModelActualAmount != null) {
                            // read viewModel.actualAmount.get()
                            viewModelActualAmountGet = viewModelActualAmount.get();
                        }
                }
                // orderStatus is 0xd00 = 0x800 | 0x400 | 0x100, and itemName is 0xe00 = 0x800 | 0x400
                // | 0x200.
                if ((dirtyFlags & 0xd00L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.orderStatus
                            viewModelOrderStatus = viewModel.getOrderStatus();
                        }
                        // Slots 8 and 9 follow the same rule: the listener always moves to the
                        // field of the current model.
                        updateRegistration(8, viewModelOrderStatus);


                        if (viewModelOrderStatus != null) {
                            // read viewModel.orderStatus.get()
                            viewModelOrderStatusGet = viewModelOrderStatus.get();
                        }
                }
                if ((dirtyFlags & 0xe00L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.itemName
                            viewModelItemName = viewModel.getItemName();
                        }
                        updateRegistration(9, viewModelItemName);


                        if (viewModelItemName != null) {
                            // read viewModel.itemName.get()
                            viewModelItemNameGet = viewModelItemName.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xe00L) != 0) {

            // Each view write repeats the mask of its read block, so a view is written only in a
            // pass where its string was just read. In any other pass the local would still be null
            // and writing it would blank the view.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelItemNameGet);
        }
        // tradeNo goes to mboundView6, which holds slot 8; payTime, merchant and payChannel below
        // go to slots 6, 5 and 7.
        if ((dirtyFlags & 0xc02L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, viewModelTradeNoGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, viewModelPayTimeGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelMerchantGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, viewModelPayChannelGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            // Views are not paired by name order: headerName goes to valueText and actualAmount to
            // labelText.
            TextViewBindingAdapter.setText(this.valueText, viewModelHeaderNameGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, viewModelOrderNumGet);
        }
        // orderStatus fills mboundView1, which holds slot 3.
        if ((dirtyFlags & 0xd00L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelOrderStatusGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            TextViewBindingAdapter.setText(this.labelText, viewModelActualAmountGet);
        }
        // Runs the bar's pending bindings after this binding's own views on every pass, whether or
        // not 0x1 was set.
        executeBindingsOn(bar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bar
        flag 1 (0x2L): viewModel.tradeNo
        flag 2 (0x4L): viewModel.payTime
        flag 3 (0x8L): viewModel.merchant
        flag 4 (0x10L): viewModel.payChannel
        flag 5 (0x20L): viewModel.headerName
        flag 6 (0x40L): viewModel.orderNum
        flag 7 (0x80L): viewModel.actualAmount
        flag 8 (0x100L): viewModel.orderStatus
        flag 9 (0x200L): viewModel.itemName
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): invalidate all
    flag mapping end*/
}
