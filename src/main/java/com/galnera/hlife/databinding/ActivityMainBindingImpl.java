/*
 * Connects the main layout's inflated views to ActivityMainBinding's fields and keeps its view
 * model, with no observable data. The constructor maps and casts the views. The rebind cycle only
 * sets and clears one dirty bit.
 */
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galnera.hlife.R;

/**
 * This layout has no bound expressions. It maps views into fields and keeps the viewModel variable
 * for getViewModel().
 */
public class ActivityMainBindingImpl extends ActivityMainBinding  {

    /**
     * Slot numbers index the bindings array. Slot 0 is the root RelativeLayout, which is not in
     * the map.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_statusbar, 1);
        sViewsWithIds.put(R.id.view_pager_2, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.tab_home, 4);
        sViewsWithIds.put(R.id.tab_circle, 5);
        sViewsWithIds.put(R.id.tab_find, 6);
        sViewsWithIds.put(R.id.tab_message, 7);
        sViewsWithIds.put(R.id.tab_mine, 8);
        sViewsWithIds.put(R.id.iv_guide, 9);
        sViewsWithIds.put(R.id.status_layout, 10);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size, slots 0 to 10, which reaches the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are passed, and onFieldChange below returns false for any input.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (com.galnera.hlife.common.view.StatusLayout) bindings[10]
            , (com.galnera.hlife.main.view.MainTabItem) bindings[5]
            , (com.galnera.hlife.main.view.MainTabItem) bindings[6]
            , (com.galnera.hlife.main.view.MainTabItem) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.galnera.hlife.main.view.MainTabItem) bindings[7]
            , (com.galnera.hlife.main.view.MainTabItem) bindings[8]
            , (View) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) is the only bit used. It keeps hasPendingBindings true until
                // executeBindings clears it.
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
        // Only id 1, the view model, is accepted; other ids return false.
        if (1 == variableId) {
            setViewModel((com.galnera.hlife.main.vm.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galnera.hlife.main.vm.MainViewModel ViewModel) {
        // Stores the model without setting flags or requesting a rebind, since no view reads it;
        // getViewModel returns it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags. No view is written, because the layout binds no values.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
