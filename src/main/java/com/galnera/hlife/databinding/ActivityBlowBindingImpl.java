/*
 * Binds the tabbed layout, mapping four slots (the root, the included navigation bar, the tab
 * layout and the view pager) from the inflated views. The only observed field is the bar binding,
 * and there are no expressions. executeBindings therefore just clears the flags and lets the bar
 * bind itself.
 */
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.hlife.BR;
import com.galnera.hlife.R;

public class ActivityBlowBindingImpl extends ActivityBlowBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 is the included bar, and 2 and 3 are the tab layout and pager,
        // found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_navigation_bar"},
            new int[] {1},
            new int[] {R.layout.layout_navigation_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityBlowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityBlowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the bar, handled as case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.galnera.hlife.databinding.LayoutNavigationBarBinding) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        setContainedBinding(this.bar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit; the bar is invalidated too, so both rebind on
                // the next pass.
                mDirtyFlags = 0x2L;
        }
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
        // Pending bindings in the bar count as pending here as well.
        if (bar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the bar observes through the same lifecycle owner.
        bar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutNavigationBar(fieldId);
        }
        return false;
    }
    public final boolean onChangeLayoutNavigationBar(int fieldId) {
        // Only BR._all on the bar sets bit 0x1; other field ids return false.
        if (fieldId == BR._all) {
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
            // Nothing on this layout reads the flags, so they are cleared outright.
            mDirtyFlags = 0;
        }
        executeBindingsOn(bar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bar
        flag 1 (0x2L): null
    flag mapping end*/
}
