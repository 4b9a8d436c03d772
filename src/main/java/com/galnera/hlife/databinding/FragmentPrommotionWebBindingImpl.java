// What the data-binding compiler generates for the app module.
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Resolves a single FrameLayout root and nothing else; the parent has no view fields, so this view
 * is reachable through mboundView0 or getRoot().
 */
public class FragmentPrommotionWebBindingImpl extends FragmentPrommotionWebBinding  {

    @NonNull
    public final FrameLayout mboundView0;

    public FragmentPrommotionWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 1 with no id table: only the root is looked up, by its tag, into slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private FragmentPrommotionWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Drops the tag that mapBindings read, now that the root is kept in mboundView0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Last step, so the first rebind is scheduled only after the field above is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for any id and stores nothing, because this class holds no variable.
        boolean variableSet = true;
            return variableSet;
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
