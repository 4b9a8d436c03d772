/*
 * Keeps a contribution screen's views in step with a ContributionViewModel through Android data
 * binding. Setting the view model, or a change in one of its four observable fields, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes a snapshot of those bits and
 * clears them. It then reads only the fields whose bits are set, re-registers listeners on them
 * and writes the values into the views. The constructor has to end with invalidateAll so that the
 * first pass reads every field, and every change to the dirty bits happens under the object's
 * lock.
 */
package com.galnera.hlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.hlife.BR;
import com.galnera.hlife.R;
import com.galnera.hlife.publish.vm.ContributionViewModel;

/**
 * Binds ContributionViewModel fields to titleText, countText, descText and the visibility of
 * layoutGroup. Dirty bits 0x1 to 0x8 track the four observed fields. 0x10 tracks the view
 * model and 0x20 a full invalidation.
 */
public class ActivityContrbutionBindingImpl extends ActivityContrbutionBinding {

    /**
     * Maps the layout ids of views that have no binding expressions to their slots in the bindings
     * array. Slots 0 to 4 are the root and the four bound views, which mapBindings finds by their
     * tags instead.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.display_list, 5);
        sViewsWithIds.put(R.id.donate, 6);
        sViewsWithIds.put(R.id.root_input, 7);
        sViewsWithIds.put(R.id.empty, 8);
        sViewsWithIds.put(R.id.input_area, 9);
        sViewsWithIds.put(R.id.input_desc, 10);
        sViewsWithIds.put(R.id.tv_publish, 11);
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with exactly
     * 0x20.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final LinearLayout containerLayout2;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView descText;

    public ActivityContrbutionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A slot count of 12 covers indices 0 to 11, the highest index used in sViewsWithIds or in
        // the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ActivityContrbutionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields, ids 0 to 3, matching the updateRegistration
        // calls in executeBindings.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[11]
            );
        // Clearing each bound view's tag removes the marker mapBindings used to locate it, while
        // setRootTag gives the root a tag that lets the binding be looked up from it.
        this.layoutGroup.setTag(null);
        this.containerLayout2 = (android.widget.LinearLayout) bindings[0];
        this.containerLayout2.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.countText = (android.widget.TextView) bindings[3];
        this.countText.setTag(null);
        this.descText = (android.widget.TextView) bindings[4];
        this.descText.setTag(null);
        setRootTag(root);
        // Must run last, because it marks every expression dirty so that the first executeBindings
        // pass fills all four views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because 0x20 is part of every mask tested in
                // executeBindings, so this one bit forces every field to be read again and
                // registered again.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from invalidateAll, a field change or setViewModel, means
            // executeBindings has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1 is accepted, and any other id returns false and changes nothing. A
        // value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        // 1 is the id of the view model variable
        if (1 == variableId) {
            setViewModel((ContributionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ContributionViewModel ViewModel) {
        // Bit 0x10 is also in every mask, so a new view model, or null, makes executeBindings read
        // all four fields again and register on the new model's ObservableFields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls: 0 circleTitle, 1 submitEnabled, 2
        // requiredVisibility, 3 pageSize.
        switch (localFieldId) {
            case 0 :
                return onTitleChange(fieldId);
            case 1 :
                return onVisibleChange(fieldId);
            case 2 :
                return onCountChange(fieldId);
            case 3 :
                return onDescChange(fieldId);
        }
        // Unknown local ids are ignored, and returning false tells the base class that nothing
        // needs rebinding.
        return false;
    }
    /**
     * Only a BR._all notification, which ObservableField sends when its value is set, marks bit
     * 0x1. A notification for any specific property id returns false and schedules nothing.
     */
    public final boolean onTitleChange(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onTitleChange, for local field 1 and bit 0x2.
     */
    public final boolean onVisibleChange(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, for local field 2 and bit 0x4.
     */
    public final boolean onCountChange(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, for local field 3 and bit 0x8.
     */
    public final boolean onDescChange(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being cleared unseen.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals keep their defaults when the view model or a field is null. That gives null
        // text, countText visibility 0 and a false, hence GONE, layoutGroup.
        java.lang.String viewModelCircleTitleGet = null;
        int viewModelRequiredVisibilityGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelPageSize = null;
        int viewModelSubmitEnabledBooleanViewVISIBLEViewGONE = 0;
        com.galnera.hlife.publish.vm.ContributionViewModel viewModel = this.mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelCircleTitle = null;
        java.lang.String viewModelPageSizeGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSubmitEnabled = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRequiredVisibility = null;

        // 0x3f covers all six bits, and each inner mask combines one field bit with 0x10 and 0x20.
        // For example, if only circleTitle changed, dirtyFlags is 0x1, so 0x31 matches and 0x34,
        // 0x38 and 0x32 do not, and only titleText is read and written below.
        if ((dirtyFlags & 0x3fL) != 0) {

                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.circleTitle
                            viewModelCircleTitle = viewModel.getCircleTitle();
                        }
                        // Runs even when the field is null, so a listener on a previous view
                        // model's field is dropped and local field 0 follows whichever object is
                        // current.
                        updateRegistration(0, viewModelCircleTitle);

                        if (viewModelCircleTitle != null) {
                            // read viewModel.circleTitle.get()
                            viewModelCircleTitleGet = viewModelCircleTitle.get();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.requiredVisibility
                            viewModelRequiredVisibility = viewModel.getRequiredVisibility();
                        }
                        // safeUnbox turns a missing Integer into 0, which as a visibility value is
                        // View.VISIBLE.
                        updateRegistration(2, viewModelRequiredVisibility);

                        // read viewModel.requiredVisibility.get(), applied as a visibility value
                        viewModelRequiredVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRequiredVisibility != null ? viewModelRequiredVisibility.get() : null);
                }
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.pageSize
                            viewModelPageSize = viewModel.getPageSize();
                        }
                        updateRegistration(3, viewModelPageSize);

                        if (viewModelPageSize != null) {
                            // read viewModel.pageSize.get()
                            viewModelPageSizeGet = viewModelPageSize.get();
                        }
                }
                // safeUnbox treats a null Boolean as false, so layoutGroup is VISIBLE only when
                // submitEnabled holds true, and false or null gives GONE.
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.submitEnabled
                            viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                        }
                        updateRegistration(1, viewModelSubmitEnabled);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.submitEnabled.get())
                    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSubmitEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSubmitEnabled != null ? viewModelSubmitEnabled.get() : null);
                    if((dirtyFlags & 0x32L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelSubmitEnabledGet) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.submitEnabled.get()) ? View.VISIBLE : View.GONE
                    viewModelSubmitEnabledBooleanViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelSubmitEnabledGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Each view is written only when the mask that guarded its read matches, so views whose
        // fields did not change keep their current values and are not overwritten by the default
        // locals.
        if ((dirtyFlags & 0x32L) != 0) {

            this.layoutGroup.setVisibility(viewModelSubmitEnabledBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelCircleTitleGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.countText.setVisibility(viewModelRequiredVisibilityGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, viewModelPageSizeGet);
        }
    }
}
