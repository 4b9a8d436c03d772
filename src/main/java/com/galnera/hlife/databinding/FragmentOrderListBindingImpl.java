// What the data-binding compiler generates for the app module.
package com.galnera.hlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.hlife.BR;
import com.galnera.hlife.R;
import com.galnera.hlife.common.view.StatusLayout;
import com.galnera.hlife.pay.vm.OrderListViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Resolves four views from one inflated tree and accepts an OrderListViewModel, but
 * executeBindings writes to no view.
 */
public class FragmentOrderListBindingImpl extends FragmentOrderListBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to the array slot mapBindings puts that view in; slot 0 is taken by
        // the root, so these start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.statusLayout, 3);
    }
    @NonNull
    public final FrameLayout mboundView0;

    public FragmentOrderListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentOrderListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent in its parameter order, not slot order: R.id.recyclerView maps to
        // 2, so bindings[2] is cast to RecyclerView and passed first.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (SmartRefreshLayout) bindings[1]
            , (StatusLayout) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, now that the view is held in
        // mboundView0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending in hasPendingBindings until executeBindings
                // resets it to 0.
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
        // A value that is not an OrderListViewModel fails the cast with ClassCastException; null
        // passes and clears the view model.
        if (BR.viewModel == variableId) {
            setViewModel((OrderListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OrderListViewModel ViewModel) {
        // Only keeps the reference: it sets no dirty flag and requests no rebind, so no view
        // changes.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
