/*
 * Binds a first-recharge screen layout with no binding expressions, so its only work is locating
 * views. mapBindings fills 16 slots, with the root LinearLayout at 0 and fifteen views that carry
 * ids at 1 to 15. The constructor passes those views to the superclass in that class's parameter
 * order. The view model variable is accepted but discarded, and executeBindings only clears the
 * dirty flags.
 */
package com.galnera.hlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.hlife.R;
import com.galnera.hlife.main.vm.FirstRechargeViewModel;

public class ActivityFirstRechargeBindingImpl extends ActivityFirstRechargeBinding {

    /**
     * Slot indices here must match the indices the constructor reads. A view whose layout type
     * differs from its cast there fails with ClassCastException during construction.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.title_view, 2);
        sViewsWithIds.put(R.id.relative_layout, 3);
        sViewsWithIds.put(R.id.template_fm123, 4);
        sViewsWithIds.put(R.id.entrust_flag, 5);
        sViewsWithIds.put(R.id.recycler_list, 6);
        sViewsWithIds.put(R.id.country_text, 7);
        sViewsWithIds.put(R.id.mail_text, 8);
        sViewsWithIds.put(R.id.protocol_checkbox, 9);
        sViewsWithIds.put(R.id.protocol_text, 10);
        sViewsWithIds.put(R.id.question_checkbox, 11);
        sViewsWithIds.put(R.id.recharge_button, 12);
        sViewsWithIds.put(R.id.contact_button, 13);
        sViewsWithIds.put(R.id.contact_text, 14);
        sViewsWithIds.put(R.id.title, 15);
    }
    @NonNull
    public final LinearLayout mboundView0;

    /**
     * Starts with every bit set until invalidateAll sets it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public ActivityFirstRechargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private ActivityFirstRechargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields. The arguments follow the superclass's parameter order rather
        // than slot order, which is why slot 1 comes first and slot 0 is kept here as mboundView0.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[11]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[13]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[9]
            , (com.galnera.hlife.view.ProportionImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this binding sets, and it keeps hasPendingBindings true
                // until executeBindings runs.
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
            setViewModel((FirstRechargeViewModel) variable);
        }
        else {
            // Any id other than 1 is rejected. Id 1 is reported as set even though setViewModel
            // keeps nothing.
            variableSet = false;
        }
            return variableSet;
    }

    // the view model is not bound to any view
    @Override
    public void setViewModel(@Nullable FirstRechargeViewModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
