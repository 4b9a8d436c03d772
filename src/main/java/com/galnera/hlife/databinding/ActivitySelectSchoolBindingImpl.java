/*
 * Builds the school selection binding. One mapBindings pass over the inflated tree fills an
 * eight-slot array, and the private constructor hands those slots to the base class fields. No
 * view is bound to data, so a rebind pass only clears the dirty flags.
 */
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galnera.hlife.R;

public class ActivitySelectSchoolBindingImpl extends ActivitySelectSchoolBinding {

    /**
     * Maps each view id in the layout to its slot in the bindings array. mapBindings puts the view
     * with that id at that index, so R.id.et_search lands in slot 3 and is then cast to EditText.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.root_layout, 2);
        sViewsWithIds.put(R.id.et_search, 3);
        sViewsWithIds.put(R.id.tv_search, 4);
        sViewsWithIds.put(R.id.recycler_view_3, 5);
        sViewsWithIds.put(R.id.list_index_layout, 6);
        sViewsWithIds.put(R.id.status_layout, 7);
    }
    @NonNull
    public final android.widget.LinearLayout contentLayout;

    public ActivitySelectSchoolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are used: slot 0 is the content layout and slots 1 to 7 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ActivitySelectSchoolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.galnera.hlife.view.listindex.ListIndexLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.galnera.hlife.common.view.StatusLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Sets a single dirty bit, so hasPendingBindings reports work until the first
        // executeBindings clears it.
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
        // Variable id 1 is the view model. Any other id is refused with false, so callers can tell
        // that nothing was set.
        if (1 == variableId) {
            setViewModel((com.galnera.hlife.login.vm.SelectSchoolViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // The layout binds no expressions to the view model; it is only kept.
    @Override
    public void setViewModel(@Nullable com.galnera.hlife.login.vm.SelectSchoolViewModel ViewModel) {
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

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x2, and
     * executeBindings clears it to zero.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
