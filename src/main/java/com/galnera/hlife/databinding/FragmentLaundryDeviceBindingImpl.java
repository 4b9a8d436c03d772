/*
 * Fills five view slots from the laundry device layout: root_layout, refresh_layout,
 * recycler_view_2 and status_layout go to slots 1 to 4, and slot 0 is the root RelativeLayout kept
 * as mboundView0. The private constructor casts each slot and passes them to the base as content
 * layout, list, refresh layout and status layout. The view model is only stored. The dirty flag
 * marks a requested rebind: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it, each under this object's lock.
 */
package com.galnera.hlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.hlife.R;
import com.galnera.hlife.common.view.StatusLayout;
import com.galnera.hlife.function.vm.LaundryDeviceViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentLaundryDeviceBindingImpl extends FragmentLaundryDeviceBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler_view_2, 3);
        sViewsWithIds.put(R.id.status_layout, 4);
    }
    @NonNull
    public final RelativeLayout mboundView0;

    public FragmentLaundryDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root in slot 0 plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentLaundryDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is 1, 3, 2, 4 because the base takes the list before the refresh layout, while
        // the map lists refresh_layout first.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[3]
            , (SmartRefreshLayout) bindings[2]
            , (StatusLayout) bindings[4]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false. A wrong type throws ClassCastException, and null clears the view
        // model.
        if (1 == variableId) {
            // The value is passed on to setViewModel
            setViewModel((LaundryDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LaundryDeviceViewModel viewModel) {
        // Nothing in this layout is bound to the view model; it is only kept for getViewModel
        this.mViewModel = viewModel;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
