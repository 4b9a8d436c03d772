/*
 * Binds the message layout to a MessageHomeViewModel and drives the included navigation bar's
 * binding as a child. One observable Boolean, visible, decides whether contentLayout is shown, and
 * every pass also runs the navigation bar's bindings through executeBindingsOn. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each act on both this binding and navigationBar, which
 * keeps the child in step with its parent. Callbacks and setViewModel set dirty bits, and
 * executeBindings consumes them.
 */
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.galnera.hlife.R;

public class FragmentMainMessageBindingImpl extends FragmentMainMessageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots match the bindings array size. setIncludes records that the view in slot 0
        // holds an include of layout_navigation_bar whose binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_navigation_bar"},
            new int[] {2},
            new int[] {com.galnera.hlife.R.layout.layout_navigation_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 and 4 are found by id, and slots 0 and 1 by tag.
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public FragmentMainMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing sIncludes lets mapBindings create the included layout's binding and place it in
        // slot 2, where the private constructor casts it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMainMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 visible, 1 the nested navigationBar.
        super(bindingComponent, root, 2
            , (com.galnera.hlife.databinding.LayoutNavigationBarBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Links navigationBar to this binding as its container, so rebinds the child requests are
        // routed through this parent.
        setContainedBinding(this.navigationBar);
        this.contentLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 is in mask 0xd; the child is then invalidated too, so a full rebind also
                // refreshes the navigation bar.
                mDirtyFlags = 0x8L;
        }
        navigationBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child counts as pending here, even when this binding's own flags are clear.
        if (navigationBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted; other ids return false.
        if (1 == variableId) {
            setViewModel((com.galnera.hlife.main.vm.MessageHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galnera.hlife.main.vm.MessageHomeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in mask 0xd, so the next pass re-reads visible from the new model and
            // re-registers slot 0 on its field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child receives the same owner as this binding.
        navigationBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is visible and slot 1 is navigationBar; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAVisible(fieldId);
            case 1 :
                return onChangeNavigationBar(fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelAVisible(int fieldId) {
        // Only fieldId 0 marks visible dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNavigationBar(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is not in mask 0xd, so a navigation bar change does not re-read
                    // visible. The nested binding is refreshed by executeBindingsOn instead.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps any change that arrives mid-pass for the
            // next pass.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelAVisible = null;
        int viewModelAVisibleReference = 0;
        com.galnera.hlife.main.vm.MessageHomeViewModel viewModel = this.viewModel;
        boolean viewModelAVisibleGet = false;

        // 0xd = 0x1 (visible) + 0x4 (viewModel) + 0x8 (invalidate all).
        if ((dirtyFlags & 0xdL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelAVisible = viewModel.getVisible();
                    }
                    // Slot 0 now tracks the current visible field, and a null field drops the
                    // previous listener.
                    updateRegistration(0, viewModelAVisible);


                    if (viewModelAVisible != null) {
                        // read viewModel.visible.get()
                        viewModelAVisibleGet = safeUnbox(viewModelAVisible.get());
                    }
                // true gives 0 (VISIBLE), while false or null gives 8 (GONE).
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelAVisibleGet) {
                            // Bits 0x20 and 0x10 go only into this pass's local copy and never
                            // into mDirtyFlags.
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.visible.get() ? 0 : 8
                    viewModelAVisibleReference = ((viewModelAVisibleGet) ? (0) : (8));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.contentLayout.setVisibility(viewModelAVisibleReference);
        }
        // Runs on every pass whatever the flags, so the navigation bar's pending bindings execute
        // together with this binding's.
        executeBindingsOn(navigationBar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.visible
        flag 1 (0x2L): navigationBar
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
