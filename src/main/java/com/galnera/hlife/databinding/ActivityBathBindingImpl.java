/*
 * Keeps the bath screen's two header texts in step with the view model. It observes three local
 * fields (the navigation bar, viewModel.title and viewModel.subtitle) and records each change as a
 * bit in mDirtyFlags. executeBindings takes and clears those bits under the lock. It then re-reads
 * only the fields whose masks match, re-registers listeners on them, writes the strings and
 * finally runs the bar's bindings.
 */
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.hlife.BR;
import com.galnera.hlife.function.vm.BathViewModel;

public class ActivityBathBindingImpl extends ActivityBathBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: 0 to 3 are the views kept as mboundView fields, 4 is the included bar, and
        // 5 to 10 are the views with ids listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The bar is included under slot 1, the RelativeLayout, and its binding lands in slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"layout_navigation_bar"},
            new int[] {4},
            new int[] {com.galnera.hlife.R.layout.layout_navigation_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galnera.hlife.R.id.container_content, 5);
        sViewsWithIds.put(com.galnera.hlife.R.id.tv_choose_folder, 6);
        sViewsWithIds.put(com.galnera.hlife.R.id.tv_folder_name, 7);
        sViewsWithIds.put(com.galnera.hlife.R.id.divide, 8);
        sViewsWithIds.put(com.galnera.hlife.R.id.image_ad_view, 9);
        sViewsWithIds.put(com.galnera.hlife.R.id.quick_button_layout, 10);
    }
    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    public final android.widget.RelativeLayout mboundView1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;

    public ActivityBathBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityBathBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: bar (0), title (1) and subtitle (2), matching the cases in
        // onFieldChange and the updateRegistration indices.
        super(bindingComponent, root, 3
            , (com.galnera.hlife.databinding.LayoutNavigationBarBinding) bindings[4]
            , (com.galnera.hlife.ads.ImageAdView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (com.galnera.hlife.function.view.QuickButtonLayout) bindings[10]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        setContainedBinding(this.bar);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable BathViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 is in both the 0x1a and the 0x1c mask, so replacing the model re-reads both
            // title and subtitle.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidation bit and is also in both masks, so a full rebind
                // refreshes both texts.
                mDirtyFlags = 0x10L;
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
        // Only id 1 is accepted, and the value must be a BathViewModel or the cast throws.
        if (1 == variableId) {
            setViewModel((com.galnera.hlife.function.vm.BathViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutNavigationBar(fieldId);
            case 1 :
                return onChangeViewModelTitle(fieldId);
            case 2 :
                return onChangeViewModelSubtitle(fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 is in neither text mask, so a bar change only marks the binding as pending.
     */
    public final boolean onChangeLayoutNavigationBar(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The title and subtitle are observed as whole objects; only BR._all sets their bits.
     */
    public final boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSubtitle(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change that arrives mid-pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        com.galnera.hlife.function.vm.BathViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelSubtitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;

        // 0x1a = 0x2 | 0x8 | 0x10, meaning the title changed, the model was replaced or everything
        // was invalidated. After setViewModel only 0x8 is set, and 0x8 & 0x1a = 0x8, so the title
        // is re-read.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                // Re-registering moves the listener to the current ObservableField, or drops it
                // when the field is null, so later title changes dirty bit 0x2 again.
                updateRegistration(1, viewModelTitle);


                // With a null model or field, the text view is given null.
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
        }
        // 0x1c = 0x4 | 0x8 | 0x10, meaning the subtitle changed, the model was replaced or
        // everything was invalidated.
        if ((dirtyFlags & 0x1cL) != 0) {



                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
                updateRegistration(2, viewModelSubtitle);


                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.get()
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
        }
        // Uses the same mask as the read. A title-only change (0x2) leaves the subtitle view
        // untouched, because 0x2 & 0x1c = 0.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelSubtitleGet);
        }
        // The included bar is asked to execute its bindings on every pass, whatever these flags
        // say.
        executeBindingsOn(bar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bar
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.subtitle
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
