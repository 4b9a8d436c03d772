/*
 * Binds a layout whose one expression shows the view model's text ObservableField in a TextView.
 * Two local fields are watched, each setting its own dirty bit: the included navigation bar as
 * field 0 and the current text field as field 1. Replacing the view model sets another bit and
 * requests a rebind. executeBindings takes a snapshot of the bits and clears them, re-reads the
 * text only when a text-related bit is set, and always ends by running the bar's pending bindings.
 */
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import com.galnera.hlife.R;

public class ActivityOrderConsumeBindingImpl extends ActivityOrderConsumeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are five slots. Slot 0 is the root, slot 1 is the expression-bound TextView (which
        // is absent from the id table), slot 2 is the bar included inside view 0, slot 3 is the
        // list and slot 4 is the status layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_navigation_bar"},
            new int[] {2},
            new int[] {com.galnera.hlife.R.layout.layout_navigation_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.status_layout, 4);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;

    public ActivityOrderConsumeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityOrderConsumeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 covers the bar and the text field. The bar sits in slot 2 here because slot
        // 1 is taken by the bound TextView.
        super(bindingComponent, root, 2
            , (com.galnera.hlife.databinding.LayoutNavigationBarBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.galnera.hlife.common.view.StatusLayout) bindings[4]
            );
        setContainedBinding(this.bar);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setViewModel((com.galnera.hlife.main.vm.OrderConsumeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galnera.hlife.main.vm.OrderConsumeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the view model as replaced, so the next pass re-reads its text and moves the
            // watch to the new field.
            mDirtyFlags |= 0x4L;
        }
        // 1 is the id of the viewModel variable
        notifyPropertyChanged(1);
        // Schedules executeBindings. Passing the same object again still forces a re-read.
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
                com.galnera.hlife.databinding.LayoutNavigationBarBinding changedNavigationBar = (com.galnera.hlife.databinding.LayoutNavigationBarBinding) object;
                return onChangeNavigationBar(fieldId);
            case 1 :
                androidx.databinding.ObservableField changedText = (androidx.databinding.ObservableField) object;
                // Field 1 is whichever text ObservableField was last registered in
                // executeBindings.
                return onChangeObservableText(fieldId);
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
    public final boolean onChangeObservableText(int fieldId) {
        // 0 is BR._all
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String observableTextGet = null;
        com.galnera.hlife.main.vm.OrderConsumeViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelText = null;

        // The mask 0xe combines the text, view model and invalidateAll bits, so a change only in
        // the bar (0x1) skips this block and leaves the TextView as it was. For example, after
        // setViewModel the flags hold 0x4, and 0x4 & 0xe is 0x4, so the text is read and set.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                }
                // Re-registers local field 1 on the current text field and drops any earlier one.
                // With a null view model the field passed is null, which removes the watch.
                updateRegistration(1, viewModelText);


                // A null view model or a null text field leaves observableTextGet null, and that
                // null is what reaches setText.
                if (viewModelText != null) {
                    // read viewModel.text.get()
                    observableTextGet = viewModelText.get();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The same mask guards the write, so the view is touched only when the value was
            // recomputed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, observableTextGet);
        }
        // The bar's bindings run last on every pass, including passes triggered only by the bar
        // bit.
        executeBindingsOn(bar);
    }
    // dirty flags: 0x1 navigation bar, 0x2 view model text, 0x4 view model, 0x8 set by invalidateAll
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
