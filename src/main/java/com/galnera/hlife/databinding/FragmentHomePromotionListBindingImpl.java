/*
 * Builds the promotion feed binding from the inflated view: mapBindings fills four slots and the
 * private constructor passes them to the base in its parameter order, with slot 0 as the root
 * refresh layout. A view model arriving through setViewModel or through setVariable with id 1 is
 * only stored, since no view reads it. The dirty flag marks a requested rebind: invalidateAll sets
 * 0x2, hasPendingBindings tests for nonzero and executeBindings clears it, each under this
 * object's lock.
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
import com.galnera.hlife.main.vm.HomePromotionFeedViewModel;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentHomePromotionListBindingImpl extends FragmentHomePromotionListBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout_header, 1);
        sViewsWithIds.put(R.id.refresh_layout_footer, 2);
        sViewsWithIds.put(R.id.recycler_view_2, 3);
    }

    public FragmentHomePromotionListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root in slot 0 plus the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentHomePromotionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 1, 3 and 0 line up with the base's footer, header, list and refresh layout
        // parameters, and the root itself is the refresh layout.
        super(bindingComponent, root, 0
            , (ClassicsFooter) bindings[2]
            , (ClassicsHeader) bindings[1]
            , (RecyclerView) bindings[3]
            , (SmartRefreshLayout) bindings[0]
            );
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x2 and schedules the first rebind;
        // hasPendingBindings stays true until executeBindings runs.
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
        // Any other id returns false. A wrong type throws ClassCastException, and null clears the
        // view model.
        if (1 == variableId) {
            // The value is kept for getViewModel
            setViewModel((HomePromotionFeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomePromotionFeedViewModel viewModel) {
        // Nothing in this layout is bound to the view model; it is only kept for getViewModel.
        this.mViewModel = viewModel;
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
