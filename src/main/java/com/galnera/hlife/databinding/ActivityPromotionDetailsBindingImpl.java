/*
 * Binds a PromotionDetailsViewModel's two ObservableField<String> values to text views of the
 * promotion details screen. On a full invalidation it also pads two containers below the status
 * bar. The field from getTitleText fills mboundView3, while the one from getContentText fills both
 * mboundView2 and titleText. Changes set bits in mDirtyFlags and request a rebind; executeBindings
 * clears them and refreshes only the views whose fields were flagged. There are no included
 * layouts, so invalidation and pending checks cover only this binding's own bits.
 */
package com.galnera.hlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.galnera.hlife.R;
import com.galnera.hlife.common.view.StatusLayout;
import com.galnera.hlife.main.vm.PromotionDetailsViewModel;
import com.component.uibase.utils.StatusBarUtils;
import com.component.uibase.utils.UiUtilsKt;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public class ActivityPromotionDetailsBindingImpl extends ActivityPromotionDetailsBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The eleven views that have only an id fill slots 6 to 16, after the root and the tagged
        // views 0 to 5. That gives the 17 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 6);
        sViewsWithIds.put(R.id.toolbar_layout, 7);
        sViewsWithIds.put(R.id.image_view91, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.separator_fm, 10);
        sViewsWithIds.put(R.id.iv_back, 11);
        sViewsWithIds.put(R.id.collapsing_top, 12);
        sViewsWithIds.put(R.id.tab_layout, 13);
        sViewsWithIds.put(R.id.view_pager, 14);
        sViewsWithIds.put(R.id.back, 15);
        sViewsWithIds.put(R.id.status_layout, 16);
    }
    // views
    @NonNull
    public final CoordinatorLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView1;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final TextView mboundView3;

    public ActivityPromotionDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private ActivityPromotionDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the field from getTitleText and 1 for the one from
        // getContentText. Views reach the superclass by position in its parameter order, so for
        // example the view with id back at slot 15 becomes ivPublish, and slot 8 becomes
        // coverImage.
        super(bindingComponent, root, 2
            , (AppBarLayout) bindings[6]
            , (FrameLayout) bindings[12]
            , (ImageView) bindings[11]
            , (ImageView) bindings[8]
            , (ImageView) bindings[15]
            , (FrameLayout) bindings[4]
            , (StatusLayout) bindings[16]
            , (View) bindings[10]
            , (TabLayout) bindings[13]
            , (Toolbar) bindings[9]
            , (CollapsingToolbarLayout) bindings[7]
            , (TextView) bindings[5]
            , (ViewPager2) bindings[14]
            );
        // contentFrame (slot 4) and titleText (slot 5) carry expressions, so their lookup tags are
        // cleared along with those of the root and slots 1 to 3.
        this.contentFrame.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 matches all three tests in executeBindings (0xd, 0xe and the padding check
                // 0x8), so it refreshes both texts and the padding.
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
        // Only variable id 1 sets the model; any other id returns false.
        if (1 == variableId) {
            setViewModel((PromotionDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PromotionDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in 0xd and 0xe but not in the padding test, so setting a model refreshes the
            // texts without recomputing the padding. A null model leaves both strings null and
            // blanks all three text views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls in executeBindings. An unknown slot
        // returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName(fieldId);
            case 1 :
                return onChangeViewModelTitle(fieldId);
        }
        return false;
    }
    /**
     * Reacts only to field id 0, the whole-object change id, and sets 0x1 so that mboundView3 is
     * refreshed.
     */
    public final boolean onChangeViewModelName(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitle(int fieldId) {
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
        // Takes and clears the bits in one locked step, so changes made during the pass are kept
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelNameGet = null;
        String viewModelTitleGet = null;
        ObservableField<String> viewModelTitle = null;
        PromotionDetailsViewModel viewModel = mViewModel;
        ObservableField<String> viewModelName = null;

        // 0xf covers bits 0 to 3. 0xd (0x8 | 0x4 | 0x1) selects the getTitleText block and 0xe
        // (0x8 | 0x4 | 0x2) selects the getContentText block. For example, a change to the slot 1
        // field alone gives 0x2, which skips the first block and runs only the second.
        if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.titleText (the activity's name)
                            viewModelName = viewModel.getTitleText();
                        }
                        // Moves the slot 0 listener to the current model's field, or removes it
                        // when that field is null, so a replaced model's field stops triggering
                        // rebinds.
                        updateRegistration(0, viewModelName);


                        if (viewModelName != null) {
                            // read viewModel.name.get()
                            viewModelNameGet = viewModelName.get();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.contentText (the activity's title)
                            viewModelTitle = viewModel.getContentText();
                        }
                        // Same rule for slot 1 and the field from getContentText.
                        updateRegistration(1, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.title.get()
                            viewModelTitleGet = viewModelTitle.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Only the invalidate bit applies the padding, so it is computed at construction and
            // after each invalidateAll, never on model or field changes. contentFrame gets the
            // bare status bar height.
            ViewBindingAdapter.setPaddingTop(this.contentFrame, StatusBarUtils.getHeight());
            // The top padding is the status bar height plus 15dp.
            ViewBindingAdapter.setPaddingTop(this.mboundView1, StatusBarUtils.getHeight() + UiUtilsKt.dp2px(15.0f));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleGet);
            // One string feeds two views, so a single change to the slot 1 field updates both; a
            // null field or model blanks both.
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Written only when its read block ran, so an unrelated pass does not blank it with
            // the null local.
            TextViewBindingAdapter.setText(this.mboundView3, viewModelNameGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.name
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
