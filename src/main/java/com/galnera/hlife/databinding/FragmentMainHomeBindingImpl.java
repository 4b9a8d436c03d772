/*
 * Binds the main home layout to a MainHomeViewModel and uses its three observable values only to
 * set view visibility. The integers from getColumnCount and getSpanCount are passed to
 * setVisibility as they stand, while getLoading's Boolean becomes 0 (VISIBLE) or 8 (GONE) for the
 * recycler view. Change callbacks and setViewModel only set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes the bits, re-reads the matching fields, re-registers
 * listeners and applies the visibilities.
 */
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galnera.hlife.R;

public class FragmentMainHomeBindingImpl extends FragmentMainHomeBinding {

    /**
     * Slots 5 to 15 are located by view id. Slots 0 to 4 are the tagged views whose tags the
     * constructor clears.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.refresh_header, 6);
        sViewsWithIds.put(R.id.coordinator_layout, 7);
        sViewsWithIds.put(R.id.app_bar, 8);
        sViewsWithIds.put(R.id.toolbar_layout, 9);
        sViewsWithIds.put(R.id.default_layout, 10);
        sViewsWithIds.put(R.id.collapsing_top, 11);
        sViewsWithIds.put(R.id.tab_layout, 12);
        sViewsWithIds.put(R.id.view_pager, 13);
        sViewsWithIds.put(R.id.top_image, 14);
        sViewsWithIds.put(R.id.back, 15);
    }

    public FragmentMainHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 16 slots, one per numbered view; null is passed because the layout has no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private FragmentMainHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 getSpanCount, 1 getLoading, 2 getColumnCount.
        super(bindingComponent, root, 3
            , (com.galnera.hlife.main.view.HomeAppBarLayout) bindings[8]
            , (com.youth.banner.Banner) bindings[1]
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[6]
            , (android.widget.FrameLayout) bindings[11]
            , (com.galnera.hlife.main.view.IndicatorLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (com.galnera.hlife.main.view.TouchEventFrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[12]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[9]
            , (androidx.viewpager2.widget.ViewPager2) bindings[13]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
            );
        // These five views, slots 0 to 4, were found by tag, which is cleared now that each is
        // held in a field.
        this.banner.setTag(null);
        this.indicatorLayout.setTag(null);
        this.touchFrameLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.pagerSecondary.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x10. Every mask below includes 0x10, so the
        // first pass reads and applies all three values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Only id 1 is accepted; other ids leave viewModel unchanged and return false.
        if (1 == variableId) {
            setViewModel((com.galnera.hlife.main.vm.MainHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galnera.hlife.main.vm.MainHomeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in every mask, so a new model refreshes all three visibilities. With null,
            // both integers stay 0, which shows the banner, indicator and secondary pager, and
            // loading stays false, which hides the recycler view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls below: 0 getSpanCount, 1 getLoading, 2
        // getColumnCount. Any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCCount(fieldId);
            case 1 :
                return onChangeViewModelAVisible(fieldId);
            case 2 :
                return onChangeViewModelBIndex(fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelCCount(int fieldId) {
        // Only fieldId 0 counts; other ids return false without marking the span count dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelBIndex(int fieldId) {
        if (fieldId == 0) {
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
            // Flags are copied and cleared under the lock, so changes arriving during this pass
            // are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Integer> viewModelBIndex = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelCCount = null;
        int viewModelAVisibleReference = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelAVisible = null;
        int viewModelBIndexGet = 0;
        int viewModelCCountGet = 0;
        com.galnera.hlife.main.vm.MainHomeViewModel viewModel = this.viewModel;
        boolean viewModelAVisibleGet = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is the span-count bit plus the viewModel and invalidate-all bits; 0x1a and 0x1c
            // do the same for loading and column count.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSpanCount()
                        viewModelCCount = viewModel.getSpanCount();
                    }
                    updateRegistration(0, viewModelCCount);


                    if (viewModelCCount != null) {
                        // read viewModel.getSpanCount().get()
                        viewModelCCountGet = safeUnbox(viewModelCCount.get());
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLoading()
                        viewModelAVisible = viewModel.getLoading();
                    }
                    updateRegistration(1, viewModelAVisible);


                    if (viewModelAVisible != null) {
                        // read viewModel.getLoading().get()
                        viewModelAVisibleGet = safeUnbox(viewModelAVisible.get());
                    }
                // Bits 0x40 and 0x20 go only into this pass's local copy and never into
                // mDirtyFlags. For example, loading true gives the recycler view 0 (VISIBLE),
                // while false or a null field gives 8 (GONE).
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelAVisibleGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.getLoading().get() ? 0 : 8
                    viewModelAVisibleReference = ((viewModelAVisibleGet) ? (0) : (8));
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getColumnCount()
                        viewModelBIndex = viewModel.getColumnCount();
                    }
                    updateRegistration(2, viewModelBIndex);


                    if (viewModelBIndex != null) {
                        // read viewModel.getColumnCount().get()
                        viewModelBIndexGet = safeUnbox(viewModelBIndex.get());
                    }
            }
        }
        // The column count is used directly as the banner's visibility code: 0 shows it and 8
        // removes it from layout.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.banner.setVisibility(viewModelBIndexGet);
        }
        // One value drives both views, so the indicator and the secondary pager always get the
        // same visibility.
        if ((dirtyFlags & 0x19L) != 0) {

            this.indicatorLayout.setVisibility(viewModelCCountGet);
            this.pagerSecondary.setVisibility(viewModelCCountGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.recyclerView.setVisibility(viewModelAVisibleReference);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getSpanCount()
        flag 1 (0x2L): viewModel.getLoading()
        flag 2 (0x4L): viewModel.getColumnCount()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
