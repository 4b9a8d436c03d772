/*
 * Builds the group list binding from the inflated view: mapBindings fills four slots, with slot 0
 * as the root refresh layout, and the private constructor hands them to the base in its parameter
 * order. A view model can be given through setViewModel or through setVariable with id 1, and it
 * is only stored because no view in the layout reads it. The dirty flag records a requested
 * rebind: invalidateAll sets 0x2, hasPendingBindings tests for nonzero and executeBindings clears
 * it.
 */
package com.galnera.hlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.hlife.R;
import com.galnera.hlife.main.vm.HomeGroupViewModel;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentHomeGroupListBindingImpl extends FragmentHomeGroupListBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout_header, 1);
        sViewsWithIds.put(R.id.refresh_layout_footer, 2);
        sViewsWithIds.put(R.id.recycler_view_2, 3);
    }

    public FragmentHomeGroupListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentHomeGroupListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 1, 3 and 0 match the base's footer, header, list and refresh layout parameters.
        super(bindingComponent, root, 0
            , (ClassicsFooter) bindings[2]
            , (ClassicsHeader) bindings[1]
            , (RecyclerView) bindings[3]
            , (SmartRefreshLayout) bindings[0]
            );
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // The all-ones value from the field initializer is replaced by 0x2 here, and any nonzero
        // value keeps hasPendingBindings true until executeBindings runs.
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
        // Any other id returns false, so the caller knows this layout has no such variable. A
        // value of the wrong type throws ClassCastException, while null passes the cast and clears
        // the view model.
        if (1 == variableId) {
            // The value is cast and stored as the view model
            HomeGroupViewModel viewModel = (HomeGroupViewModel) variable;
            setViewModel(viewModel);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeGroupViewModel viewModel) {
        // No dirty bit is set and no rebind is requested, so changing the view model leaves
        // hasPendingBindings as it was.
        this.mViewModel = viewModel;
        // Nothing in this layout is bound to the view model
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
