/*
 * Fills four view slots from the promotion layout. text_view_3 and more2 go to slots 1 and 2 and
 * become tvAll and tvParticipate, view_pager goes to slot 3, and slot 0 is the root LinearLayout.
 * The dirty flag tracks only a requested rebind: invalidateAll sets 0x2, hasPendingBindings
 * reports any nonzero value and executeBindings clears it, each under this object's lock.
 */
package com.galnera.hlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galnera.hlife.R;
import com.galnera.hlife.main.vm.HomePromotionViewModel;

public class FragmentHomePromotionBindingImpl extends FragmentHomePromotionBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_view_3, 1);
        sViewsWithIds.put(R.id.more2, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public FragmentHomePromotionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root in slot 0 plus the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentHomePromotionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ViewPager2) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag, then stores this binding on the root so the binding can be looked
        // up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flag with 0x2 and schedules the first rebind.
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
        // Only id 1 is accepted, and other ids return false. A value of another type throws
        // ClassCastException, and null clears the stored view model.
        if (1 == variableId) {
            // The value is kept for getViewModel
            setViewModel((HomePromotionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomePromotionViewModel viewModel) {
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
