/*
 * Shows or hides the bar-code layout and a plain View at slot 2 from the view model's observable
 * visibility value. setViewModel and changes to that observable set dirty bits and request a
 * rebind. executeBindings then reads the observable, re-registers a listener on it and applies the
 * same visibility to both views. The bits are 0x1 for the observable, 0x2 for the view model and
 * 0x4 for a full invalidation.
 */
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galnera.hlife.R;

public class FragmentFunBarCodeBindingImpl extends FragmentFunBarCodeBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Lists only views without expressions. Slots 1 and 2, whose visibility is bound, are
        // absent here because mapBindings locates them through their layout tags.
        sViewsWithIds.put(R.id.footer_layout, 3);
        sViewsWithIds.put(R.id.layout_feedback, 4);
        sViewsWithIds.put(R.id.iv_bar_code, 5);
        sViewsWithIds.put(R.id.ad_view, 6);
        sViewsWithIds.put(R.id.quick_buttons, 7);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.view.View mboundView2;

    public FragmentFunBarCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentFunBarCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, matching updateRegistration(0, ...) in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (com.galnera.hlife.ads.ImageAdView) bindings[6]
            , (com.galnera.hlife.view.ProportionImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.galnera.hlife.function.view.QuickButtonLayout) bindings[7]
            );
        // Slots 0, 1 and 2 carried binding tags, which are cleared once the views are captured.
        this.barCodeLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies within the 0x7 mask used in executeBindings, so the first pass after
                // construction always applies visibility.
                mDirtyFlags = 0x4L;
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
        if (1 == variableId) {
            setViewModel((com.galnera.hlife.function.vm.FunctionBarCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galnera.hlife.function.vm.FunctionBarCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets the view-model bit, notifies listeners of property 1 (the same id setVariable
            // routes here) and schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                androidx.databinding.ObservableField<java.lang.Integer> visibilityField = (androidx.databinding.ObservableField<java.lang.Integer>) object;
                // Local field 0 is the visibility observable registered in executeBindings;
                // onChangeVisibility decides from fieldId alone.
                return onChangeVisibility(fieldId);
        }
        return false;
    }
    public final boolean onChangeVisibility(int fieldId) {
        // 0 is the id that stands for "all properties changed"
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change arriving during this pass
            // sets a new bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelVisibility = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelVisibility1 = null;
        java.lang.Integer viewModelVisibilityGet = null;
        com.galnera.hlife.function.vm.FunctionBarCodeViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    viewModelVisibility1 = viewModel.getVisibility();
                }
                // Registering again on each pass moves the listener to the current observable, or
                // drops it when the model or its field is null.
                updateRegistration(0, viewModelVisibility1);


                if (viewModelVisibility1 != null) {
                    viewModelVisibilityGet = viewModelVisibility1.get();
                }
                // safeUnbox turns a null Integer into 0, which is View.VISIBLE. For example, with
                // no view model both views end up shown.
                viewModelVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibilityGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.barCodeLayout.setVisibility(viewModelVisibility);
            this.mboundView2.setVisibility(viewModelVisibility);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
