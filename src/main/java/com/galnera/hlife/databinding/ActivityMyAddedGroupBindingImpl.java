/*
 * Binds a layout with an included navigation bar and five views looked up by id. The static tables
 * tell mapBindings where each of these sits, and the constructor casts those slots into the base
 * fields. The only watched local field is the navigation bar binding, and a change in it sets a
 * dirty bit. Each binding pass clears the bits and runs the bar's own pending bindings, since no
 * expression here reads the stored view model.
 */
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import com.galnera.hlife.R;

public class ActivityMyAddedGroupBindingImpl extends ActivityMyAddedGroupBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven slots. Slot 0 is the root, slot 1 receives the navigation bar binding
        // included inside view 0, and slots 2 to 6 take the views listed by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_navigation_bar"},
            new int[] {1},
            new int[] {com.galnera.hlife.R.layout.layout_navigation_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.refresh_layout_header, 3);
        sViewsWithIds.put(R.id.refresh_layout_footer, 4);
        sViewsWithIds.put(R.id.recycler_view_2, 5);
        sViewsWithIds.put(R.id.status_layout, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityMyAddedGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMyAddedGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 registers one watched local field, the navigation bar as field 0. The slot
        // indices must match the tables above; for example, bindings[4] is the refresh footer.
        super(bindingComponent, root, 1
            , (com.galnera.hlife.databinding.LayoutNavigationBarBinding) bindings[1]
            , (com.scwang.smart.refresh.footer.ClassicsFooter) bindings[4]
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (com.galnera.hlife.common.view.StatusLayout) bindings[6]
            );
        setContainedBinding(this.bar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included bar is invalidated as well, so a full rebind also refreshes its views and
        // not only this binding's flags.
        bar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the bar counts as pending here, because executeBindings runs it as
        // part of this binding's pass.
        if (bar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the view model, is accepted. Any other id returns false and changes
        // nothing.
        if (1 == variableId) {
            setViewModel((com.galnera.hlife.main.vm.MyAddedGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galnera.hlife.main.vm.MyAddedGroupViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, so nothing on
        // screen changes from this call.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included bar observes with the same lifecycle owner as this
        // layout.
        bar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                com.galnera.hlife.databinding.LayoutNavigationBarBinding changedNavigationBar = (com.galnera.hlife.databinding.LayoutNavigationBarBinding) object;
                return onChangeNavigationBar(fieldId);
        }
        return false;
    }
    public final boolean onChangeNavigationBar(int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the bar's work runs. A change that
            // arrives during the pass therefore sets a fresh bit and leads to another pass instead
            // of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(bar);
    }
    // dirty flags: 0x1 navigation bar changed, 0x4 set by invalidateAll
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
