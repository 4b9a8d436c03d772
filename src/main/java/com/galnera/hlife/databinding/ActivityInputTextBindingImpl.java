/*
 * Binds the input text layout, which evaluates no expressions of its own. It wires the included
 * navigation bar binding as a child and forwards invalidation, pending checks, the lifecycle owner
 * and execution to it. Its own dirty bits only record that a rebind was asked for, and
 * executeBindings clears them before handing work to the bar.
 */
package com.galnera.hlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.galnera.hlife.R;

public class ActivityInputTextBindingImpl extends ActivityInputTextBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 4 slots: 0 is the root, 1 is the navigation bar included directly under the root, and 2
        // and 3 are the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_navigation_bar"},
            new int[] {1},
            new int[] {R.layout.layout_navigation_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_input, 2);
        sViewsWithIds.put(R.id.action_text, 3);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public ActivityInputTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityInputTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, which onFieldChange routes to the navigation bar handler.
        super(bindingComponent, root, 1
            , (LayoutNavigationBarBinding) bindings[1]
            , (EditText) bindings[2]
            , (TextView) bindings[3]
            );
        // Links the bar's binding to this one so a rebind the bar requests runs through this
        // binding's executeBindings.
        setContainedBinding(this.bar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The bar is invalidated as well, so a full rebind here also refreshes the included
        // layout.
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
        // Pending work in the bar counts as pending here even when this binding's own flags are
        // clear.
        if (bar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, since no variable is read anywhere in this
        // binding.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout uses the same lifecycle owner as this one.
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
        // Only the bar has bindings to run, so execution is handed to it.
        executeBindingsOn(bar);
    }
    // dirty flags: 0x1 bar, 0x2 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
