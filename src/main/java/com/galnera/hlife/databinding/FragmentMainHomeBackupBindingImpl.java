/*
 * Binds a home-screen layout to a HomeDefaultViewModel by pushing three observable string fields
 * into three TextViews. Observable callbacks and setViewModel only set bits in mDirtyFlags under a
 * lock and request a rebind. executeBindings later takes and clears those bits, re-reads only the
 * fields whose own bit (or the viewModel or invalidate-all bit) is set, re-registers listeners on
 * them and writes the text. The views are located once by mapBindings in the public constructor,
 * and the private constructor casts and stores them.
 */
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galnera.hlife.R;

public class FragmentMainHomeBackupBindingImpl extends FragmentMainHomeBackupBinding {

    /**
     * Maps layout ids to slots in the bindings array. Slots 4 to 7 are found by id, while slots 0
     * to 3 are the tagged views the constructor keeps in fields or passes up.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_head, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.proportion_layout, 6);
        sViewsWithIds.put(R.id.banner, 7);
    }
    /**
     * Slot 0, the layout root. It and the two text views below are held only in this subclass,
     * while slot 1 goes up as the inherited titleView.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final android.widget.TextView firstText;
    @NonNull
    public final android.widget.TextView secondText;

    public FragmentMainHomeBackupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 8 slots, one per numbered view, which the
        // private constructor then casts and stores.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentMainHomeBackupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable slots, matching the local field ids 0 to 2 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (com.youth.banner.Banner) bindings[7]
            , (com.galnera.hlife.view.ProportionFrameLayout) bindings[6]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // mapBindings located this view by its tag; the tag is cleared once the view is held in a
        // field.
        this.scrollView.setTag(null);
        this.firstText = (android.widget.TextView) bindings[2];
        this.firstText.setTag(null);
        this.secondText = (android.widget.TextView) bindings[3];
        this.secondText.setTag(null);
        this.titleView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs after the all-ones field initializer and leaves only 0x10. Since 0x10 is in each of
        // the masks 0x19, 0x1a and 0x1c, the first pass still reads and writes all three fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 4 alone already selects every branch in
                // executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including one from an observable change that no pass has
            // consumed yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable accepted; any other id stores nothing and returns false. A
        // value of another type fails the cast with ClassCastException.
        if (1 == variableId) {
            setViewModel((com.galnera.hlife.main.vm.HomeDefaultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galnera.hlife.main.vm.HomeDefaultViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 3 is in all three masks, so a new model, or null, makes the next pass re-read
            // title, subtitle and description.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that property 1 changed before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 title, 1
        // subtitle, 2 description. Other slots mark nothing and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelATitle(fieldId);
            case 1 :
                return onChangeViewModelBSubtitle(fieldId);
            case 2 :
                return onChangeViewModelCContent(fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelATitle(int fieldId) {
        // Only fieldId 0 marks the title dirty; any other id leaves the flags alone and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelBSubtitle(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCContent(int fieldId) {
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
            // Copying and zeroing the flags under the lock means a change that arrives while this
            // pass runs sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBSubtitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBSubtitle = null;
        java.lang.String viewModelATitleGet = null;
        java.lang.String viewModelCContentGet = null;
        com.galnera.hlife.main.vm.HomeDefaultViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelATitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCContent = null;


        // 0x1f covers every flag bit, and each inner mask adds bits 3 and 4 to one field's own
        // bit. For example, a subtitle change leaves 0x2, which passes only 0x1a, so firstText
        // alone is rewritten.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTitleField()
                        viewModelATitle = viewModel.getTitleField();
                    }
                    // Slot 0 now listens to the current title field and replaces any earlier
                    // registration. With a null model, the null field drops the listener.
                    updateRegistration(0, viewModelATitle);


                    if (viewModelATitle != null) {
                        // read viewModel.getTitleField().get()
                        viewModelATitleGet = viewModelATitle.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSubtitleField()
                        viewModelBSubtitle = viewModel.getSubtitleField();
                    }
                    updateRegistration(1, viewModelBSubtitle);


                    if (viewModelBSubtitle != null) {
                        // read viewModel.getSubtitleField().get()
                        viewModelBSubtitleGet = viewModelBSubtitle.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDescriptionField()
                        viewModelCContent = viewModel.getDescriptionField();
                    }
                    updateRegistration(2, viewModelCContent);


                    if (viewModelCContent != null) {
                        // read viewModel.getDescriptionField().get()
                        viewModelCContentGet = viewModelCContent.get();
                    }
            }
        }
        // The writes use the same masks as the reads, so a view is set only in a pass where its
        // value was read.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, viewModelBSubtitleGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, viewModelCContentGet);
        }
        // titleView is the inherited field filled from slot 1.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelATitleGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getTitleField()
        flag 1 (0x2L): viewModel.getSubtitleField()
        flag 2 (0x4L): viewModel.getDescriptionField()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
