/*
 * Binds the recharge screen layout to a RechargeViewModel, showing six balance strings in text
 * views and keeping the included navigation bar in step. Construction maps the inflated views into
 * a 21-slot array and then marks everything dirty. setViewModel and the observable-field callbacks
 * set bits in mDirtyFlags and request a rebind. executeBindings snapshots and clears those bits,
 * rereads and re-registers only the affected fields, writes the matching texts, and finally
 * flushes the navigation bar binding. Bits 0x1 and 0x4 to 0x40 stand for the six balance fields,
 * 0x2 for local field 1, 0x80 for the view model and 0x100 for a full invalidate.
 */
package com.galnera.hlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.hlife.R;
import com.galnera.hlife.main.vm.RechargeViewModel;
import com.galnera.hlife.view.ProportionImageView;

public class ActivityRechargeBindingImpl extends ActivityRechargeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0, the root, includes layout_navigation_bar, whose binding lands in slot 7 of the
        // 21-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0,
                new String[]{"layout_navigation_bar"}, new int[]{7}, new int[]{R.layout.layout_navigation_bar});
        // Views with ids go into slots 8 to 20. Slots 1 to 6 hold views that are found by their
        // binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relative_layout, 8);
        sViewsWithIds.put(R.id.image_view, 9);
        sViewsWithIds.put(R.id.tv_refund, 10);
        sViewsWithIds.put(R.id.linear_layout3, 11);
        sViewsWithIds.put(R.id.linear_layout2, 12);
        sViewsWithIds.put(R.id.recycler_views, 13);
        sViewsWithIds.put(R.id.layout_wx, 14);
        sViewsWithIds.put(R.id.check_box_three, 15);
        sViewsWithIds.put(R.id.layout_ali, 16);
        sViewsWithIds.put(R.id.check_box_one, 17);
        sViewsWithIds.put(R.id.layout_union, 18);
        sViewsWithIds.put(R.id.check_box_two, 19);
        sViewsWithIds.put(R.id.tv_ok, 20);
    }

    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final TextView mboundView3;
    @NonNull
    public final TextView mboundView4;
    @NonNull
    public final TextView mboundView5;
    /**
     * Starts as all ones so any check made before the constructor's invalidateAll sees pending
     * work. invalidateAll then narrows it to 0x100.
     */
    public long mDirtyFlags = -1L;

    public ActivityRechargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 21-slot array that the private
        // constructor consumes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ActivityRechargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots do not follow the argument order: check boxes one, two and three come from slots
        // 17, 19 and 15, and titleText comes from slot 1.
        super(bindingComponent, root, 7, (LayoutNavigationBarBinding) bindings[7], (AppCompatCheckBox) bindings[17]
            , (AppCompatCheckBox) bindings[19], (AppCompatCheckBox) bindings[15]
            , (ProportionImageView) bindings[9], (LinearLayout) bindings[16]
            , (LinearLayout) bindings[12], (RelativeLayout) bindings[8]
            , (LinearLayout) bindings[11], (LinearLayout) bindings[18], (LinearLayout) bindings[14]
            , (RecyclerView) bindings[13], (TextView) bindings[1]
            , (TextView) bindings[20], (TextView) bindings[10]);
        // Links the included bar binding to this one as its parent, so the bar's rebind requests
        // are coordinated with this binding.
        setContainedBinding(this.bar);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag served only to locate this view during mapping, so it is cleared once the
        // reference is held.
        mboundView0.setTag(null);
        // The mboundView names are offset by one from their slots: mboundView1 to mboundView5 come
        // from slots 2 to 6.
        this.mboundView1 = (TextView) bindings[2];
        mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[3];
        mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[4];
        mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[5];
        mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[6];
        mboundView5.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass fills all texts, even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x100 is part of every field mask in executeBindings,
                // so this one bit forces all six fields to be reread.
                mDirtyFlags = 0x100L;
        }
        // The included bar keeps its own dirty flags, so it must be invalidated separately.
        bar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has dirty bits or the included bar still has work. The bar
            // is checked outside this lock because it guards its own flags.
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
        // Variable id 1 is the view model. Any other id is rejected by returning false, and an
        // object that is not a RechargeViewModel makes the cast throw.
        if (1 == variableId) {
            setViewModel((com.galnera.hlife.main.vm.RechargeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galnera.hlife.main.vm.RechargeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 appears in every field mask, so a new model makes the next pass reread and
            // re-register all six fields. This also moves the observers off the old model's
            // fields.
            mDirtyFlags |= 0x80L;
        }
        // Tells listeners on this binding itself that property 1 changed, separately from
        // scheduling the view update.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included bar observes with the same lifecycle owner.
        bar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, and each case maps it to one
        // dirty bit. An unknown id returns false, so nothing is rebuilt.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleField(fieldId);
            case 1 :
                return onChangeNavigationBar(fieldId);
            case 2 :
                return onChangeBlowBeansBalance(fieldId);
            case 3 :
                return onChangeLaundryBeansBalance(fieldId);
            case 4 :
                return onChangeDrinkingBeansBalance(fieldId);
            case 5 :
                return onChangeAiMiBalance(fieldId);
            case 6 :
                return onChangeCommonBeansBalance(fieldId);
        }
        return false;
    }
    /**
     * Local field 0 is registered with the bath balance field in executeBindings, so this sets the
     * bath bit 0x1 despite its name.
     */
    public final boolean onChangeTitleField(int fieldId) {
        // Only fieldId 0 marks the field dirty. Any other id returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps local field 1 to bit 0x2.
     */
    public final boolean onChangeNavigationBar(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBlowBeansBalance(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLaundryBeansBalance(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDrinkingBeansBalance(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAiMiBalance(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCommonBeansBalance(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so changes that arrive while the views are being
            // updated set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelBathBeansBalance = null;
        String viewModelBlowBeansBalance = null;
        String viewModelLaundryBeansBalance = null;
        String viewModelDrinkingBeansBalance = null;
        String viewModelAiMiBalance = null;
        String viewModelCommonBeansBalance = null;
        RechargeViewModel viewModel = mViewModel;

        // 0x1fd is every bit from 0x1 to 0x100 except 0x2. If none of them is set, no field is
        // read.
        if ((dirtyFlags & 0x1fdL) != 0) {
            // Mask 0x181 is the bath bit 0x1 plus the view-model bit 0x80 and the invalidate bit
            // 0x100. For example, after setViewModel the flags are 0x80, so this block and every
            // other field block run, while a laundry change alone (0x8) runs only the 0x188 block.
            if ((dirtyFlags & 0x181L) != 0) {
                ObservableField<String> bathBeansBalanceField = null;
                if (viewModel != null) {
                    bathBeansBalanceField = viewModel.getBathBeansBalance();
                }
                // Moves the slot-0 observer to the current field, or removes it when the field is
                // null, so later sets on that field reach onFieldChange with local id 0.
                updateRegistration(0, bathBeansBalanceField);
                if (bathBeansBalanceField != null) {
                    // With no view model or no field, the string stays null and the view's text is
                    // cleared.
                    viewModelBathBeansBalance = bathBeansBalanceField.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableField<String> blowBeansBalanceField = null;
                if (viewModel != null) {
                    blowBeansBalanceField = viewModel.getBlowBeansBalance();
                }
                updateRegistration(2, blowBeansBalanceField);
                if (blowBeansBalanceField != null) {
                    viewModelBlowBeansBalance = blowBeansBalanceField.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableField<String> laundryBeansBalanceField = null;
                if (viewModel != null) {
                    laundryBeansBalanceField = viewModel.getLaundryBeansBalance();
                }
                updateRegistration(3, laundryBeansBalanceField);
                if (laundryBeansBalanceField != null) {
                    viewModelLaundryBeansBalance = laundryBeansBalanceField.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableField<String> drinkingBeansBalanceField = null;
                if (viewModel != null) {
                    drinkingBeansBalanceField = viewModel.getDrinkingBeansBalance();
                }
                updateRegistration(4, drinkingBeansBalanceField);
                if (drinkingBeansBalanceField != null) {
                    viewModelDrinkingBeansBalance = drinkingBeansBalanceField.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableField<String> aiMiBalanceField = null;
                if (viewModel != null) {
                    aiMiBalanceField = viewModel.getAiMiBalance();
                }
                updateRegistration(5, aiMiBalanceField);
                if (aiMiBalanceField != null) {
                    viewModelAiMiBalance = aiMiBalanceField.get();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                ObservableField<String> commonBeansBalanceField = null;
                if (viewModel != null) {
                    commonBeansBalanceField = viewModel.getCommonBeansBalance();
                }
                updateRegistration(6, commonBeansBalanceField);
                if (commonBeansBalanceField != null) {
                    viewModelCommonBeansBalance = commonBeansBalanceField.get();
                }
            }
        }

        // Each text is written under the same mask that read its value, so a view is only touched
        // when its source could have changed. Common goes to mboundView1, laundry to mboundView2,
        // drinking to mboundView3, bath to mboundView4, blow to mboundView5 and AiMi to titleText.
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelCommonBeansBalance);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelLaundryBeansBalance);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelDrinkingBeansBalance);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelBathBeansBalance);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, viewModelBlowBeansBalance);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelAiMiBalance);
        }
        // Runs the included bar's pending bindings after this layout's own, in the same pass.
        ViewDataBinding.executeBindingsOn(bar);
    }
}
