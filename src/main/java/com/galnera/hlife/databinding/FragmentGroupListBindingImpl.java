/*
 * Builds the group-list binding with the refresh container as its root. mapBindings fills a
 * four-slot array: slot 0 is the root, and slots 1 to 3 are the id-mapped header, footer and list.
 * No expressions are bound, so executeBindings only clears the dirty flags.
 */
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galnera.hlife.R;

public class FragmentGroupListBindingImpl extends FragmentGroupListBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The root has no id entry; it reaches slot 0 through its binding tag.
        sViewsWithIds.put(R.id.refresh_layout_header, 1);
        sViewsWithIds.put(R.id.refresh_layout_footer, 2);
        sViewsWithIds.put(R.id.recycler_view_2, 3);
    }

    public FragmentGroupListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentGroupListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed as refreshLayout, so refreshLayout is the same view as the binding's
        // root.
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.footer.ClassicsFooter) bindings[2]
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[1]
            , (com.galnera.hlife.utils.CatchTouchExceptionRecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            );
        // The root's binding tag is cleared before setRootTag attaches this binding to the root
        // view.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the binding pending until executeBindings runs.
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
        // Id 1 is the only variable id accepted; any other id yields false.
        if (1 == variableId) {
            setViewModel((com.galnera.hlife.main.vm.GroupListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galnera.hlife.main.vm.GroupListViewModel ViewModel) {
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
