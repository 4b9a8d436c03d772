/*
 * Binds a layout whose root is the container FrameLayout and which has no bound expressions. The
 * view model is only stored, so executeBindings has nothing to write and just clears its flags.
 */
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.hlife.web.vm.DsWebViewModel;

public class ActivityDsWebBindingImpl extends ActivityDsWebBinding {

    public long mDirtyFlags = -1L;

    public ActivityDsWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot holds the root, which is also the container view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ActivityDsWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only flag this binding uses, which makes hasPendingBindings true until
                // the next pass.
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
        // 1 is the id of the view model variable
        if (1 == variableId) {
            setViewModel((DsWebViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // the view model is not bound to any view
    @Override
    public void setViewModel(@Nullable DsWebViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
