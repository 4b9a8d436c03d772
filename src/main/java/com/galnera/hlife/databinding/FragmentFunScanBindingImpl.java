/*
 * Wires the scan layout's root frame and three id-mapped views into the parent's fields. No view
 * reads the view model, so a binding pass only clears the dirty flags, and hasPendingBindings
 * turns false once a pass has run.
 */
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galnera.hlife.R;

public class FragmentFunScanBindingImpl extends FragmentFunScanBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers index the four-entry array from mapBindings; slot 0, the root frame, has no
        // entry here.
        sViewsWithIds.put(R.id.hint_text, 1);
        sViewsWithIds.put(R.id.scan_layout, 2);
        sViewsWithIds.put(R.id.mask_layout, 3);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragmentFunScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentFunScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order: scan layout (slot 2), mask layout (slot 3) and hint
        // text (slot 1).
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with one bit, which still counts as pending
                // until executeBindings clears it.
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
        // Id 1 is the only variable handled; any other id returns false so the caller knows the
        // value was not applied.
        if (1 == variableId) {
            setViewModel((com.galnera.hlife.function.vm.FunctionScanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The view model is only kept: no dirty bit is set and no rebind is requested.
     */
    @Override
    public void setViewModel(@Nullable com.galnera.hlife.function.vm.FunctionScanViewModel ViewModel) {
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
