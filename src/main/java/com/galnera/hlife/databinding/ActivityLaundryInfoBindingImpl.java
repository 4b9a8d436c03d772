package com.galnera.hlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.hlife.R;
import com.galnera.hlife.common.view.StatusLayout;
import com.galnera.hlife.function.vm.LaundryInfoViewModel;

/**
 * Slot 0 is viewModel.inputText and slot 1 is the included navigation bar, matching the local field
 * count of 2.
 */
public class ActivityLaundryInfoBindingImpl extends ActivityLaundryInfoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 10 is the number of binding slots. The bar is included inside the root at slot 2, slots
        // 3 to 9 are plain views, and slot 1, mboundView1, carries the expression.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_navigation_bar"},
            new int[] {2},
            new int[] {R.layout.layout_navigation_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_text, 3);
        sViewsWithIds.put(R.id.third_text, 4);
        sViewsWithIds.put(R.id.first_list, 5);
        sViewsWithIds.put(R.id.second_list, 6);
        sViewsWithIds.put(R.id.tv_ok, 7);
        sViewsWithIds.put(R.id.status_layout, 8);
        sViewsWithIds.put(R.id.layout_sleep, 9);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;
    @NonNull
    public final TextView mboundView1;

    public ActivityLaundryInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLaundryInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (LayoutNavigationBarBinding) bindings[2]
            , (LinearLayout) bindings[9]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[6]
            , (StatusLayout) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            );
        // Registers the child binding at local field 1, so its changes reach
        // onChangeNavigationBar.
        setContainedBinding(this.bar);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full rebind bit. It matches the 0xd mask in executeBindings, so the first pass
                // sets mboundView1.
                mDirtyFlags = 0x8L;
        }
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
        if (bar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((LaundryInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LaundryInfoViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x4 is inside the 0xd mask, so a new view model re-registers title and resets
            // mboundView1.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle(fieldId);
            case 1 :
                return onChangeNavigationBar(fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelTitle(int fieldId) {
        // Only fieldId 0, a change of the whole observable, marks a flag; any other id returns
        // false.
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
            // The flags are read and cleared under the lock, so changes arriving during the pass
            // schedule a later rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String titleTextViewModelTitleGet = null;
        LaundryInfoViewModel viewModel = mViewModel;
        ObservableField<String> viewModelTitle = null;

        // 0xd is title | viewModel | full. A bar change (0x2) alone leaves mboundView1
        // untouched.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.inputText
                    viewModelTitle = viewModel.getInputText();
                }
                // Re-registers slot 0 to the current view model's title. A null view model leaves
                // it unobserved and mboundView1 is set to null.
                updateRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    titleTextViewModelTitleGet = viewModelTitle.get();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, titleTextViewModelTitleGet);
        }
        // Runs on every pass so the included bar binds its own pending changes.
        executeBindingsOn(bar);
    }
    // dirty flags: 0x1 viewModel.title, 0x2 bar, 0x4 viewModel, 0x8 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
