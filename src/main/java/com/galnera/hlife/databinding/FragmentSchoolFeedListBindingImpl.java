// What the data-binding compiler generates for the app module.
package com.galnera.hlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.hlife.BR;
import com.galnera.hlife.R;
import com.galnera.hlife.main.vm.SchoolFeedViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Resolves the refresh layout and the list from one inflated tree and accepts a
 * SchoolFeedViewModel, but executeBindings writes to no view.
 */
public class FragmentSchoolFeedListBindingImpl extends FragmentSchoolFeedListBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the list needs an id entry: the refresh layout is the root and takes slot 0 through
        // its tag.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    public FragmentSchoolFeedListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 sizes the slot array: the root refresh layout plus the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private FragmentSchoolFeedListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] comes from R.id.recyclerView mapped to 1 above; bindings[0] is the root,
        // cast to SmartRefreshLayout.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (SmartRefreshLayout) bindings[0]
            );
        // The root was found through its tag; with the view held in refreshLayout, the tag is
        // cleared.
        this.refreshLayout.setTag(null);
        setRootTag(root);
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
        // A value of another type throws ClassCastException on the cast, null passes and clears
        // the view model, and any other id gives false.
        if (BR.viewModel == variableId) {
            setViewModel((SchoolFeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SchoolFeedViewModel ViewModel) {
        // Keeps the reference only; it sets no dirty flag and asks for no rebind.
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
