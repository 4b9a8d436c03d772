/*
 * Binds a title and a subtitle from the number view model into the text views at slots 1 and 2.
 * Each source has its own dirty bit: 0x1 for the subtitle field, 0x2 for the title field, 0x4 for
 * the view model, and 0x8 for invalidateAll. executeBindings recomputes only the text whose bits
 * are set, so a title change leaves the subtitle untouched. Listeners on the two observables are
 * attached inside executeBindings, so field changes are only noticed after a pass has run with a
 * model.
 */
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galnera.hlife.R;

public class FragmentFunNumberBindingImpl extends FragmentFunNumberBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps view ids to slots 3 to 7. Slots 0 to 2 (the scroll root and the two bound text
        // views) are located through their binding tags.
        sViewsWithIds.put(R.id.layout_check_upgrade, 3);
        sViewsWithIds.put(R.id.title_view, 4);
        sViewsWithIds.put(R.id.divider_view, 5);
        sViewsWithIds.put(R.id.ad_view, 6);
        sViewsWithIds.put(R.id.quick_buttons, 7);
    }
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;

    public FragmentFunNumberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentFunNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved: 0 for the subtitle field and 1 for the title field.
        // The casts follow the parent's parameter order, not slot order.
        super(bindingComponent, root, 2
            , (com.galnera.hlife.ads.ImageAdView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.galnera.hlife.function.view.QuickButtonLayout) bindings[7]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both the 0xd and 0xe masks, so a full invalidation refreshes
                // both texts.
                mDirtyFlags = 0x8L;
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
            setViewModel((com.galnera.hlife.function.vm.FunctionNumberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galnera.hlife.function.vm.FunctionNumberViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new model refreshes both the title and the subtitle.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each case number must match the slot passed to updateRegistration (0 for the
                // subtitle, 1 for the title); otherwise a change would set the other text's dirty
                // bit.
                androidx.databinding.ObservableField<java.lang.String> subtitleField = (androidx.databinding.ObservableField<java.lang.String>) object;
                return onChangeSubtitle(fieldId);
            case 1 :
                androidx.databinding.ObservableField<java.lang.String> titleField = (androidx.databinding.ObservableField<java.lang.String>) object;
                return onChangeTitle(fieldId);
        }
        return false;
    }
    public final boolean onChangeSubtitle(int fieldId) {
        // 0 is the id that stands for "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitle(int fieldId) {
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
            // Taking and zeroing the flags under the lock lets a change made during this pass
            // schedule a fresh one.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        com.galnera.hlife.function.vm.FunctionNumberViewModel viewModel = mViewModel;
        java.lang.String viewModelSubtitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSubtitle1 = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8|0x4|0x1, so the subtitle is recomputed after invalidateAll, a new model
            // or a subtitle change. For example, a title change alone gives 0x2, and 0x2 & 0xd is
            // 0, so this block is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        viewModelSubtitle1 = viewModel.getSubtitle();
                    }
                    // Because registration sits inside the masked block, the subtitle listener is
                    // refreshed only when its value is recomputed; a null field detaches it.
                    updateRegistration(0, viewModelSubtitle1);


                    if (viewModelSubtitle1 != null) {
                        viewModelSubtitle = viewModelSubtitle1.get();
                    }
            }
            // 0xe is 0x8|0x4|0x2, the title counterpart of the subtitle mask.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        viewModelTitle1 = viewModel.getTitle();
                    }
                    updateRegistration(1, viewModelTitle1);


                    if (viewModelTitle1 != null) {
                        viewModelTitle = viewModelTitle1.get();
                    }
            }
        }
        // The setters use the same masks as the reads, so a skipped read never writes its null
        // default over text that is already shown.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelSubtitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
