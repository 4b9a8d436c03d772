/*
 * Binds the laundry layout, whose only bound content is the included navigation bar. The views at
 * slots 2 to 4 are found by id and handed to the superclass. Invalidation, pending checks, the
 * lifecycle owner and execution are all forwarded to the bar's binding. The local flags only mark
 * that a rebind was requested and are cleared on each pass.
 */
package com.galnera.hlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.galnera.hlife.R;
import com.google.android.material.tabs.TabLayout;

public class ActivityLaundryBindingImpl extends ActivityLaundryBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 5 slots: 0 is the root, 1 is the bar included under it, and 2 to 4 are the scan image,
        // tab layout and view pager.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_navigation_bar"},
            new int[] {1},
            new int[] {R.layout.layout_navigation_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_scan, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public ActivityLaundryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 5 must exceed the highest index cast in the private constructor, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityLaundryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (LayoutNavigationBarBinding) bindings[1]
            , (ImageView) bindings[2]
            , (TabLayout) bindings[3]
            , (ViewPager2) bindings[4]
            );
        // Makes the bar a contained binding, so its rebind requests are forwarded here rather than
        // scheduled on their own.
        setContainedBinding(this.bar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with the full-rebind bit and queues the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // A full rebind here also invalidates every binding of the included bar.
        bar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work while the bar still has unexecuted bindings, even when this
        // binding's own flags are zero.
        if (bar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id without storing it. No expression in this binding reads a
        // variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same lifecycle owner so both bindings follow one lifecycle.
        bar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNavigationBar(fieldId);
        }
        return false;
    }
    public final boolean onChangeNavigationBar(int fieldId) {
        // fieldId 0 is the whole-object change. Returning true lets the base class schedule a
        // rebind.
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
            mDirtyFlags = 0;
        }
        // Clearing the flags first and then running the bar is the whole pass, because the root
        // layout has no expressions.
        executeBindingsOn(bar);
    }
    // dirty flags: 0x1 bar, 0x2 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
