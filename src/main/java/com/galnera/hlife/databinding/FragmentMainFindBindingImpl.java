/*
 * Binds the find page layout, whose only referenced view is the root FrameLayout in slot 0, held
 * as container. A FindHomeViewModel can arrive through setViewModel or through setVariable with id
 * 1, and it is only stored. The dirty flag marks a requested rebind: invalidateAll sets 0x2,
 * hasPendingBindings tests it and executeBindings clears it.
 */
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnera.hlife.main.vm.FindHomeViewModel;

public class FragmentMainFindBindingImpl extends FragmentMainFindBinding  {

    public FragmentMainFindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot and no id map, since only the root is referenced.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private FragmentMainFindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            );
        this.container.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x2 and schedules the first rebind.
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
        // Other ids return false, and a null value passes the cast and clears the stored view
        // model.
        if (1 == variableId) {
            // The type is checked and the value is kept through setViewModel
            FindHomeViewModel viewModel = (FindHomeViewModel) variable;
            setViewModel(viewModel);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FindHomeViewModel viewModel) {
        // Nothing in this layout is bound to the view model; it is kept for getViewModel().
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
        // No observable fields are tracked, so changes inside the view model never trigger a
        // rebind.
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
