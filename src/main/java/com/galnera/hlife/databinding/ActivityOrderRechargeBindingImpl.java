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
 * Binds nine ObservableField<String> values of OrderRechargeViewModel to text views and nests the
 * navigation bar binding. Each change source owns one bit in mDirtyFlags, and executeBindings
 * touches only the views whose bits are set.
 */
public class ActivityOrderRechargeBindingImpl extends ActivityOrderRechargeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The size 14 must match the count passed to mapBindings. Slots 0-9 hold the root and the
        // tagged views, slot 10 the include, and slots 11-13 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The root (slot 0) holds a single include, whose binding is stored in bindings[10].
        sIncludes.setIncludes(0,
            new String[] {"layout_navigation_bar"},
            new int[] {10},
            new int[] {R.layout.layout_navigation_bar});
        // These views have ids but no expressions. Each id maps to slot 11, 12 or 13, which the
        // constructor casts to ImageView, LinearLayout and StatusLayout, so the order matters.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_view, 11);
        sViewsWithIds.put(R.id.layout_feedback, 12);
        sViewsWithIds.put(R.id.status_layout, 13);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;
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

    public ActivityOrderRechargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count; every index used in the private constructor must be below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityOrderRechargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the local field count: slot 0 for the navigation bar and slots 1-9 for the view
        // model fields, matching the cases in onFieldChange.
        super(bindingComponent, root, 10
            , (LayoutNavigationBarBinding) bindings[10]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[12]
            , (StatusLayout) bindings[13]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Registers the included binding so its changes arrive through local field 0.
        setContainedBinding(this.bar);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The tag was only needed by mapBindings to locate the view and is cleared once the view
        // is stored.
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
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Forces a first full pass so every view shows the current state before any field changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 11 (0x800) is set, and every mask in executeBindings contains it (0xc02
                // through 0xe00), so this one bit refreshes all nine views. Assigning instead of
                // OR-ing discards other pending bits, which this bit already covers.
                mDirtyFlags = 0x800L;
        }
        // The included binding keeps its own dirty flags, so it must be invalidated on its own.
        bar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either this binding or the nested navigation bar counts.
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
        // Only variable id 1 (viewModel) is accepted. Any other id returns false so the caller
        // knows this layout lacks that variable. A null model is passed through.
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
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 10 (0x400) is part of every field mask (0xc02 = 0x800 | 0x400 | 0x2), so a new
            // model re-reads all nine fields and moves every listener onto it.
            mDirtyFlags |= 0x400L;
        }
        // Notifies listeners of this binding's own bindable property id 1.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and slot n sets dirty bit 1 << n
        // (slot 3 -> 0x8). Unknown slots return false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeNavigationBar(fieldId);
            case 1 :
                return onChangeViewModelStatus(fieldId);
            case 2 :
                return onChangeViewModelName(fieldId);
            case 3 :
                return onChangeViewModelPhone(fieldId);
            case 4 :
                return onChangeViewModelAddress(fieldId);
            case 5 :
                return onChangeViewModelAmountText(fieldId);
            case 6 :
                return onChangeViewModelTip(fieldId);
            case 7 :
                return onChangeViewModelOrderNo(fieldId);
            case 8 :
                return onChangeViewModelRemark(fieldId);
            case 9 :
                return onChangeViewModelCouponText(fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole observable changed. Any other property id returns false and leaves
     * the flags unchanged, and every onChange method below follows this pattern.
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
    public final boolean onChangeViewModelStatus(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    public final boolean onChangeViewModelName(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPhone(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAddress(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAmountText(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTip(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }
    public final boolean onChangeViewModelOrderNo(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }
    public final boolean onChangeViewModelRemark(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCouponText(int fieldId) {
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
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives during the
            // pass sets new bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelStatusGet = null;
        String viewModelNameGet = null;
        String viewModelPhoneGet = null;
        String viewModelAddressGet = null;
        String viewModelAmountTextGet = null;
        String viewModelTipGet = null;
        String viewModelOrderNoGet = null;
        String viewModelRemarkGet = null;
        String viewModelCouponTextGet = null;
        ObservableField<String> viewModelStatus = null;
        ObservableField<String> viewModelName = null;
        ObservableField<String> viewModelPhone = null;
        ObservableField<String> viewModelAddress = null;
        ObservableField<String> viewModelAmountText = null;
        ObservableField<String> viewModelTip = null;
        ObservableField<String> viewModelOrderNo = null;
        ObservableField<String> viewModelRemark = null;
        ObservableField<String> viewModelCouponText = null;
        OrderRechargeViewModel viewModel = mViewModel;

        // 0xffe covers bits 1-11, which is everything except the navigation bar bit, so a change
        // only in the navigation bar skips all view model reads.
        if ((dirtyFlags & 0xffeL) != 0) {
                // 0xc02 = invalidate-all (0x800) | new view model (0x400) | status (0x2). Each
                // block below uses the same shape with its own field bit.
                if ((dirtyFlags & 0xc02L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.status
                            viewModelStatus = viewModel.getStatus();
                        }
                        // This runs even when the field is null, so the listener on a previous
                        // model's field is removed. Slot 1 must match case 1 in onFieldChange.
                        updateRegistration(1, viewModelStatus);


                        // If the model or the field is null, viewModelStatusGet stays null, and
                        // that null is what the view receives.
                        if (viewModelStatus != null) {
                            // read viewModel.status.get()
                            viewModelStatusGet = viewModelStatus.get();
                        }
                }
                if ((dirtyFlags & 0xc04L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelName = viewModel.getName();
                        }
                        updateRegistration(2, viewModelName);


                        if (viewModelName != null) {
                            // read viewModel.name.get()
                            viewModelNameGet = viewModelName.get();
                        }
                }
                if ((dirtyFlags & 0xc08L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.phone
                            viewModelPhone = viewModel.getPhone();
                        }
                        updateRegistration(3, viewModelPhone);


                        if (viewModelPhone != null) {
                            // read viewModel.phone.get()
                            viewModelPhoneGet = viewModelPhone.get();
                        }
                }
                if ((dirtyFlags & 0xc10L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.address
                            viewModelAddress = viewModel.getAddress();
                        }
                        updateRegistration(4, viewModelAddress);


                        if (viewModelAddress != null) {
                            // read viewModel.address.get()
                            viewModelAddressGet = viewModelAddress.get();
                        }
                }
                if ((dirtyFlags & 0xc20L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.amountText
                            viewModelAmountText = viewModel.getAmountText();
                        }
                        updateRegistration(5, viewModelAmountText);


                        if (viewModelAmountText != null) {
                            // read viewModel.amountText.get()
                            viewModelAmountTextGet = viewModelAmountText.get();
                        }
                }
                if ((dirtyFlags & 0xc40L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.tip
                            viewModelTip = viewModel.getTip();
                        }
                        updateRegistration(6, viewModelTip);


                        if (viewModelTip != null) {
                            // read viewModel.tip.get()
                            viewModelTipGet = viewModelTip.get();
                        }
                }
                if ((dirtyFlags & 0xc80L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.orderNo
                            viewModelOrderNo = viewModel.getOrderNo();
                        }
                        updateRegistration(7, viewModelOrderNo);


                        if (viewModelOrderNo != null) {
                            // read viewModel.orderNo.get()
                            viewModelOrderNoGet = viewModelOrderNo.get();
                        }
                }
                // Remark is 0xd00 = 0x800 | 0x400 | 0x100, and couponText is 0xe00 = 0x800 | 0x400
                // | 0x200.
                if ((dirtyFlags & 0xd00L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.remark
                            viewModelRemark = viewModel.getRemark();
                        }
                        updateRegistration(8, viewModelRemark);


                        if (viewModelRemark != null) {
                            // read viewModel.remark.get()
                            viewModelRemarkGet = viewModelRemark.get();
                        }
                }
                if ((dirtyFlags & 0xe00L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.couponText
                            viewModelCouponText = viewModel.getCouponText();
                        }
                        updateRegistration(9, viewModelCouponText);


                        if (viewModelCouponText != null) {
                            // read viewModel.couponText.get()
                            viewModelCouponTextGet = viewModelCouponText.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xe00L) != 0) {

            // Each write is gated by the same mask as its read, so a view is set only when its
            // value was read in this pass. The order of these writes is irrelevant.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelCouponTextGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, viewModelStatusGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, viewModelNameGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, viewModelAddressGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            // Views are not paired by name order: amountText goes to valueText and orderNo to
            // labelText.
            TextViewBindingAdapter.setText(this.valueText, viewModelAmountTextGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, viewModelTipGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelRemarkGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            TextViewBindingAdapter.setText(this.labelText, viewModelOrderNoGet);
        }
        // Runs the nested navigation bar's pending bindings after this layout's own.
        executeBindingsOn(bar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bar
        flag 1 (0x2L): viewModel.status
        flag 2 (0x4L): viewModel.name
        flag 3 (0x8L): viewModel.phone
        flag 4 (0x10L): viewModel.address
        flag 5 (0x20L): viewModel.amountText
        flag 6 (0x40L): viewModel.tip
        flag 7 (0x80L): viewModel.orderNo
        flag 8 (0x100L): viewModel.remark
        flag 9 (0x200L): viewModel.couponText
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): invalidate all
    flag mapping end*/
}
