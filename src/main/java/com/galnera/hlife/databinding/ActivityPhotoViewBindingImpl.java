/*
 * Binds a PhotoViewModel's ObservableBoolean to the photo screen. When the flag is true, the
 * included navigation bar is hidden and the view pager takes the fullscreen background color; when
 * it is false, the bar shows and the pager uses the normal color. Replacing the model or changing
 * the flag sets bits in mDirtyFlags and requests a rebind. executeBindings clears those bits,
 * re-reads the flag and writes both views together. The included bar is a child binding that
 * receives invalidation, the lifecycle owner and execution from this one.
 */
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.galnera.hlife.R;
import com.galnera.hlife.photo.vm.PhotoViewModel;

public class ActivityPhotoViewBindingImpl extends ActivityPhotoViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Three slots: root 0, viewPager 1 found by its tag, and the included
        // layout_navigation_bar binding at 2. There are no views with only an id, so mapBindings
        // gets null for that table.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"layout_navigation_bar"},
            new int[] {2},
            new int[] {R.layout.layout_navigation_bar});
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public ActivityPhotoViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }
    private ActivityPhotoViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the bar and 1 for the model's observableFlag.
        super(bindingComponent, root, 2
            , (LayoutNavigationBarBinding) bindings[2]
            , (ViewPager2) bindings[1]
            );
        setContainedBinding(this.bar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside the 0xe mask, so a full invalidation re-reads the flag and
                // rewrites both views.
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
        // Only variable id 1 sets the model; any other id returns false.
        if (1 == variableId) {
            setViewModel((PhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PhotoViewModel ViewModel) {
        // A null model is allowed. The flag then reads as false, so the bar is shown and the pager
        // gets photo_view_bg.
        this.mViewModel = ViewModel;
        synchronized(this) {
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
                return onChangeNavigationBar(fieldId);
            case 1 :
                return onChangeViewModelObservableFlag(fieldId);
        }
        return false;
    }
    public final boolean onChangeNavigationBar(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * Reacts only to field id 0, the whole-object change id. It sets 0x2 so that the next pass
     * re-reads the flag.
     */
    public final boolean onChangeViewModelObservableFlag(int fieldId) {
        switch (fieldId) {
            case 0 :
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
        // Takes and clears the bits atomically, so a flag change made during this pass schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewPagerBackgroundColor = 0;
        int viewModelObservableFlagInt8 = 0;
        boolean viewModelObservableFlagGet = false;
        PhotoViewModel viewModel = mViewModel;
        ObservableBoolean viewModelObservableFlag = null;

        // 0xe is invalidate 0x8 | model 0x4 | flag 0x2. A pass with only the bar bit 0x1 skips
        // straight to executeBindingsOn(bar).
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.observableFlag
                    viewModelObservableFlag = viewModel.getObservableFlag();
                }
                // Moves the slot 1 listener to the current model's ObservableBoolean, or removes
                // it when that is null, so a flag from a replaced model no longer starts rebinds.
                updateRegistration(1, viewModelObservableFlag);


                if (viewModelObservableFlag != null) {
                    // read viewModel.observableFlag.get()
                    viewModelObservableFlagGet = viewModelObservableFlag.get();
                }
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelObservableFlagGet) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


            // read viewModel.observableFlag.get() ? View.GONE : View.VISIBLE
            viewModelObservableFlagInt8 = ((viewModelObservableFlagGet) ? (View.GONE) : (View.VISIBLE));
            // the view pager's background color depends on the flag
            viewPagerBackgroundColor = ViewDataBinding.getColorFromResource(viewPager, ((viewModelObservableFlagGet) ? (R.color.photo_view_fullscreen_bg) : (R.color.photo_view_bg)));
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // Visibility is applied to the bar's root view, so the whole included layout hides or
            // shows. For example, flag true gives GONE here and a ColorDrawable of
            // photo_view_fullscreen_bg as the pager background.
            this.bar.getRoot().setVisibility(viewModelObservableFlagInt8);
            ViewBindingAdapter.setBackground(this.viewPager, Converters.convertColorToDrawable(viewPagerBackgroundColor));
        }
        // The bar's own pending bindings run on every pass, after the views above.
        executeBindingsOn(bar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bar
        flag 1 (0x2L): viewModel.observableFlag
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
        flags 4-7 (0x10L-0x80L): branches of viewModel.observableFlag.get()
    flag mapping end*/
}
