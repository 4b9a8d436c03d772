// What the data-binding compiler generates for the app module.
package com.galnera.hlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galnera.hlife.BR;
import com.galnera.hlife.R;
import com.galnera.hlife.web.view.DsWebView;
import com.galnera.hlife.web.vm.DsWebViewModel;

/**
 * Resolves a LinearLayout root and five id-mapped views from one inflated tree and accepts a
 * DsWebViewModel, but executeBindings writes to no view.
 */
public class FragmentWebBindingImpl extends FragmentWebBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets the slot mapBindings fills for it, 1 to 5; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.iconView, 2);
        sViewsWithIds.put(R.id.actionIcon, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.webView, 5);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public FragmentWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 sizes the slot array: the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the parent's parameter order, not slot order: R.id.actionIcon maps to 3, so
        // bindings[3] goes first as actionIcon, and iconView takes bindings[2].
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (DsWebView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that located the root, now that mboundView0 holds the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes last so the first rebind is scheduled only once every field is assigned.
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
        // Another type fails the cast with ClassCastException, null passes and clears the view
        // model, and any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((DsWebViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DsWebViewModel ViewModel) {
        // Keeps the reference only; no dirty flag is set and no rebind requested.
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
