/*
 * Builds the like-message screen's binding from a layout that includes the navigation bar.
 * mapBindings fills a four-slot array with the root, the bar's child binding and two views found
 * by id. No values of this screen are bound, so the rebind cycle chiefly relays to bar:
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each reach the child,
 * keeping it in the same pass and lifecycle.
 */
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galnera.hlife.R;

public class ActivityMessageLikeBindingImpl extends ActivityMessageLikeBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Array size 4. The root in slot 0 holds one include of layout_navigation_bar, whose
        // binding goes into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
            , new String[] {"layout_navigation_bar"}
            , new int[] {1}
            , new int[] {R.layout.layout_navigation_bar});
        // Slots 2 and 3 come from these view ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityMessageLikeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With sIncludes, mapBindings puts a child binding rather than a plain view into slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMessageLikeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, the bar binding, which appears as localFieldId 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.galnera.hlife.databinding.LayoutNavigationBarBinding) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Makes this binding the container of bar, before invalidateAll below first reaches it.
        setContainedBinding(this.bar);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 (0x4) is not in the flag mapping; it only marks this binding dirty.
                // Invalidating bar as well makes its views rebind in the coming pass.
                mDirtyFlags = 0x4L;
        }
        bar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags first, under the lock; bar is asked next, outside it.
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
        // Only id 1, the view model, is accepted; other ids return false.
        if (1 == variableId) {
            setViewModel((com.galnera.hlife.main.vm.MessageLikeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galnera.hlife.main.vm.MessageLikeViewModel ViewModel) {
        // Stored without flags or rebind, since no view here reads the model.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on so the included bar works with the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        bar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the bar, is the only one routed.
        switch (localFieldId) {
            case 0 :
                return onChangeBar(fieldId);
        }
        return false;
    }
    public final boolean onChangeBar(int fieldId) {
        // A whole-object change (fieldId 0) sets flag 0, which the next executeBindings clears
        // with the rest.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Own flags are cleared, then executeBindingsOn(bar) runs the child's pending bindings
            // in this same pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(bar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bar
    flag mapping end*/
}
