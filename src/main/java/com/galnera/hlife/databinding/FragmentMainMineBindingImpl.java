/*
 * Keeps the "mine" screen's views in step with a MainMineViewModel: thirteen ObservableFields feed
 * the text of twelve TextViews and the visibility of one FrameLayout and two Spaces, and the
 * refresh layout gets a top padding equal to the status bar height. State lives in one long bit
 * mask, mDirtyFlags. setViewModel, invalidateAll and the per-field onChange handlers set bits in
 * it under the object lock. executeBindings takes a snapshot of the mask, clears it, reads only
 * the fields whose bits are set, re-registers their listeners and then writes only the views those
 * bits cover.
 */
package com.galnera.hlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.hlife.main.vm.MainMineViewModel;
import com.component.core.R;
import com.component.uibase.utils.StatusBarUtils;
import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentMainMineBindingImpl extends FragmentMainMineBinding  {

    /**
     * Maps view ids without binding expressions to slots 16 to 29 of the bindings array that
     * mapBindings fills. Slots 0 to 15 hold the views that carry expressions, and each of those
     * has its tag cleared in the constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_layout, 16);
        sViewsWithIds.put(R.id.iv_head, 17);
        sViewsWithIds.put(R.id.ll_user, 18);
        sViewsWithIds.put(R.id.postLayout, 19);
        sViewsWithIds.put(R.id.ll_my_likes, 20);
        sViewsWithIds.put(R.id.ll_my_collect, 21);
        sViewsWithIds.put(R.id.ll_balance, 22);
        sViewsWithIds.put(R.id.ll_recharge, 23);
        sViewsWithIds.put(R.id.linear_layout2, 24);
        sViewsWithIds.put(R.id.tv_balance, 25);
        sViewsWithIds.put(R.id.tv_order, 26);
        sViewsWithIds.put(R.id.tv_help, 27);
        sViewsWithIds.put(R.id.tv_setting, 28);
        sViewsWithIds.put(R.id.rv_role, 29);
    }
    // views
    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final TextView mboundView10;
    @NonNull
    public final TextView mboundView11;
    @NonNull
    public final TextView mboundView12;
    @NonNull
    public final TextView mboundView13;
    @NonNull
    public final TextView mboundView14;
    @NonNull
    public final TextView mboundView15;
    /**
     * Shown when communityEnabled reads true and hidden (GONE) otherwise, including when the field
     * or the view model is null, because safeUnbox then yields false.
     */
    @NonNull
    public final FrameLayout mboundView4;
    @NonNull
    public final TextView mboundView5;
    @NonNull
    public final TextView mboundView6;
    @NonNull
    public final TextView mboundView7;
    /**
     * Uses the inverse of mboundView4's visibility: VISIBLE when communityEnabled is false or
     * null, GONE when it is true.
     */
    @NonNull
    public final Space mboundView8;
    /**
     * Follows the same rule as mboundView4, so it is visible only when communityEnabled is true.
     */
    @NonNull
    public final Space mboundView9;

    /**
     * Bit layout: 0x1 to 0x1000 are local fields 0 to 12, in the order onFieldChange lists them.
     * 0x2000 marks a new view model and 0x4000 marks a full invalidation. The all-ones start value
     * is replaced by 0x4000 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Asks mapBindings for 30 slots, covering indices 0 to 29: tagged views plus the sViewsWithIds
     * entries. It then hands the filled array to the private constructor.
     */
    public FragmentMainMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
    }
    private FragmentMainMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 passed here is the local field count. It must match the ids 0 to 12 used with
        // updateRegistration and onFieldChange, since each observed ObservableField takes one of
        // those slots. Slot 0 is the root SmartRefreshLayout.
        super(bindingComponent, root, 13
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[16]
            , (ShapeableImageView) bindings[17]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[20]
            , (SmartRefreshLayout) bindings[0]
            , (RecyclerView) bindings[29]
            , (TextView) bindings[27]
            , (TextView) bindings[26]
            , (TextView) bindings[2]
            , (TextView) bindings[25]
            , (TextView) bindings[3]
            , (TextView) bindings[28]);
        // Each bound view's tag is cleared after it is picked from the array, so the tags set on
        // the layout for mapBindings do not stay on the live views.
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView4 = (FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (Space) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (Space) bindings[9];
        this.mboundView9.setTag(null);
        this.refreshLayout.setTag(null);
        this.tvUserInfo.setTag(null);
        this.tvSchool.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, because the rebind it schedules writes to
        // those fields.
        invalidateAll();
    }

    /**
     * Sets the mask to exactly 0x4000 instead of OR-ing it in. Every mask tested in
     * executeBindings includes 0x4000, so the next pass rereads every field and also reapplies the
     * status bar padding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Returns true whenever any bit is set, meaning a change has been recorded but executeBindings
     * has not yet consumed it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 is accepted and cast to MainMineViewModel; a value of another type there
     * throws ClassCastException. Any other id leaves the binding untouched and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((MainMineViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks bit 0x2000, which appears in every field mask below, so the next pass rereads all
     * thirteen fields from the new view model. It does not set 0x4000, so the padding is not
     * reapplied.
     */
    @Override
    public void setViewModel(@Nullable MainMineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration for that ObservableField. An id outside
     * 0 to 12 returns false, so no rebind is requested.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBlowBeans(fieldId);
            case 1 :
                return onChangeViewModelLaundryBeans(fieldId);
            case 2 :
                return onChangeViewModelPublishCount(fieldId);
            case 3 :
                return onChangeViewModelCommunityEnabled(fieldId);
            case 4 :
                return onChangeViewModelNickname(fieldId);
            case 5 :
                return onChangeViewModelBathBeans(fieldId);
            case 6 :
                return onChangeViewModelCollectCount(fieldId);
            case 7 :
                return onChangeViewModelUserPortrait(fieldId);
            case 8 :
                return onChangeViewModelYinliBalance(fieldId);
            case 9 :
                return onChangeViewModelDrinkingBeans(fieldId);
            case 10 :
                return onChangeViewModelLikeCount(fieldId);
            case 11 :
                return onChangeViewModelFansCount(fieldId);
            case 12 :
                return onChangeViewModelUserId(fieldId);
        }
        return false;
    }

    /**
     * Each handler like this one sets its field's single bit only when fieldId is 0 and reports
     * true so that a rebind follows. Any other fieldId is ignored. For example, a change on slot 4
     * (nickname) sets 0x10, and then only the 0x6010 blocks run and only mboundView1 is rewritten.
     */
    public final boolean onChangeViewModelBlowBeans(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLaundryBeans(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPublishCount(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCommunityEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelNickname(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelBathBeans(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCollectCount(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelUserPortrait(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelYinliBalance(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDrinkingBeans(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLikeCount(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFansCount(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelUserId(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed in one locked step. A change that arrives while the views
        // are being written sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local so that every block in this pass uses the same
        // instance, even if setViewModel runs meanwhile.
        MainMineViewModel viewModel = mViewModel;
        String viewModelBlowBeansGet = null;
        String viewModelLaundryBeansGet = null;
        String viewModelPublishCountGet = null;
        boolean viewModelCommunityEnabledGet = false;
        int viewModelCommunityEnabledGetViewVISIBLEViewGONE = 0;
        int viewModelCommunityEnabledGetViewGONEViewVISIBLE = 0;
        String viewModelNicknameGet = null;
        String viewModelBathBeansGet = null;
        String viewModelCollectCountGet = null;
        String viewModelUserPortraitGet = null;
        String viewModelYinliBalanceGet = null;
        String viewModelDrinkingBeansGet = null;
        String viewModelLikeCountGet = null;
        String viewModelFansCountGet = null;
        String viewModelUserIdGet = null;
        ObservableField<String> viewModelBlowBeans = null;
        ObservableField<String> viewModelLaundryBeans = null;
        ObservableField<String> viewModelPublishCount = null;
        ObservableField<Boolean> viewModelCommunityEnabled = null;
        ObservableField<String> viewModelNickname = null;
        ObservableField<String> viewModelBathBeans = null;
        ObservableField<String> viewModelCollectCount = null;
        ObservableField<String> viewModelUserPortrait = null;
        ObservableField<String> viewModelYinliBalance = null;
        ObservableField<String> viewModelDrinkingBeans = null;
        ObservableField<String> viewModelLikeCount = null;
        ObservableField<String> viewModelFansCount = null;
        ObservableField<String> viewModelUserId = null;

        // 0x7fff covers the thirteen field bits plus 0x2000 and 0x4000, so with a zero mask all
        // reads are skipped.
        if ((dirtyFlags & 0x7fffL) != 0) {
            // Each read block runs when its own field changed, the view model was replaced, or
            // everything was invalidated. Example: after setViewModel the mask is 0x2000, and
            // 0x2000 & 0x6001 is nonzero, so blowBeans is reread.
            if ((dirtyFlags & 0x6001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getBlowBeans()
                    viewModelBlowBeans = viewModel.getBlowBeans();
                }
                // Called even when the field is null. Passing null drops the listener on slot 0
                // left from an earlier view model, and a non-null field gets a listener that later
                // calls onFieldChange(0, …).
                updateRegistration(0, viewModelBlowBeans);

                if (viewModelBlowBeans != null) {
                    // read viewModel.getBlowBeans().get()
                    viewModelBlowBeansGet = viewModelBlowBeans.get();
                }
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getLaundryBeans()
                    viewModelLaundryBeans = viewModel.getLaundryBeans();
                }
                updateRegistration(1, viewModelLaundryBeans);

                if (viewModelLaundryBeans != null) {
                    // read viewModel.getLaundryBeans().get()
                    viewModelLaundryBeansGet = viewModelLaundryBeans.get();
                }
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getPublishCount()
                    viewModelPublishCount = viewModel.getPublishCount();
                }
                updateRegistration(2, viewModelPublishCount);

                if (viewModelPublishCount != null) {
                    // read viewModel.getPublishCount().get()
                    viewModelPublishCountGet = viewModelPublishCount.get();
                }
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getCommunityEnabled()
                    viewModelCommunityEnabled = viewModel.getCommunityEnabled();
                }
                updateRegistration(3, viewModelCommunityEnabled);

                // safeUnbox turns a null Boolean into false, so an unset field hides the community
                // frame instead of throwing.
                if (viewModelCommunityEnabled != null) {
                    // read viewModel.getCommunityEnabled().get()
                    viewModelCommunityEnabledGet = ViewDataBinding.safeUnbox(viewModelCommunityEnabled.get());
                }

                if((dirtyFlags & 0x6008L) != 0) {
                    if(viewModelCommunityEnabledGet) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                }

                // read viewModel.getCommunityEnabled().get() ? View.VISIBLE : View.GONE
                viewModelCommunityEnabledGetViewVISIBLEViewGONE = ((viewModelCommunityEnabledGet) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.getCommunityEnabled().get() ? View.GONE : View.VISIBLE
                viewModelCommunityEnabledGetViewGONEViewVISIBLE = ((viewModelCommunityEnabledGet) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getNickname()
                    viewModelNickname = viewModel.getNickname();
                }
                updateRegistration(4, viewModelNickname);

                if (viewModelNickname != null) {
                    // read viewModel.getNickname().get()
                    viewModelNicknameGet = viewModelNickname.get();
                }
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getBathBeans()
                    viewModelBathBeans = viewModel.getBathBeans();
                }
                updateRegistration(5, viewModelBathBeans);

                if (viewModelBathBeans != null) {
                    // read viewModel.getBathBeans().get()
                    viewModelBathBeansGet = viewModelBathBeans.get();
                }
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getCollectCount()
                    viewModelCollectCount = viewModel.getCollectCount();
                }
                updateRegistration(6, viewModelCollectCount);

                if (viewModelCollectCount != null) {
                    // read viewModel.getCollectCount().get()
                    viewModelCollectCountGet = viewModelCollectCount.get();
                }
            }
            // The value read through getAvatarUrl is stored in viewModelUserPortrait and later
            // written as text into tvUserInfo under bit 0x80.
            if ((dirtyFlags & 0x6080L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getAvatarUrl()
                    viewModelUserPortrait = viewModel.getAvatarUrl();
                }
                updateRegistration(7, viewModelUserPortrait);

                if (viewModelUserPortrait != null) {
                    // read viewModel.getAvatarUrl().get()
                    viewModelUserPortraitGet = viewModelUserPortrait.get();
                }
            }
            // The getAiMiBalance field is watched on slot 8, and its text goes to mboundView10.
            if ((dirtyFlags & 0x6100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getAiMiBalance()
                    viewModelYinliBalance = viewModel.getAiMiBalance();
                }
                updateRegistration(8, viewModelYinliBalance);

                if (viewModelYinliBalance != null) {
                    // read viewModel.getAiMiBalance().get()
                    viewModelYinliBalanceGet = viewModelYinliBalance.get();
                }
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getDrinkingBeans()
                    viewModelDrinkingBeans = viewModel.getDrinkingBeans();
                }
                updateRegistration(9, viewModelDrinkingBeans);

                if (viewModelDrinkingBeans != null) {
                    // read viewModel.getDrinkingBeans().get()
                    viewModelDrinkingBeansGet = viewModelDrinkingBeans.get();
                }
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getLikeCount()
                    viewModelLikeCount = viewModel.getLikeCount();
                }
                updateRegistration(10, viewModelLikeCount);

                if (viewModelLikeCount != null) {
                    // read viewModel.getLikeCount().get()
                    viewModelLikeCountGet = viewModelLikeCount.get();
                }
            }
            // The getCommonBeans field is watched on slot 11, and its text goes to mboundView11.
            if ((dirtyFlags & 0x6800L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getCommonBeans()
                    viewModelFansCount = viewModel.getCommonBeans();
                }
                updateRegistration(11, viewModelFansCount);

                if (viewModelFansCount != null) {
                    // read viewModel.getCommonBeans().get()
                    viewModelFansCountGet = viewModelFansCount.get();
                }
            }
            // 0x7000 is 0x1000 | 0x2000 | 0x4000: the userId bit plus the view-model and
            // invalidate bits. This is the same pattern as the other masks.
            if ((dirtyFlags & 0x7000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getUserId()
                    viewModelUserId = viewModel.getUserId();
                }
                updateRegistration(12, viewModelUserId);

                if (viewModelUserId != null) {
                    // read viewModel.getUserId().get()
                    viewModelUserIdGet = viewModelUserId.get();
                }
            }
        }
        // The write phase repeats each read mask, so a view is written only in a pass that read
        // its value. When the view model is null, every text is set to null.
        if ((dirtyFlags & 0x6010L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelNicknameGet);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, viewModelYinliBalanceGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView11, viewModelFansCountGet);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView12, viewModelDrinkingBeansGet);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView13, viewModelBathBeansGet);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView14, viewModelBlowBeansGet);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView15, viewModelLaundryBeansGet);
        }
        // All three views take their visibility from the same flag, so they are written together
        // under 0x6008.
        if ((dirtyFlags & 0x6008L) != 0) {
            this.mboundView4.setVisibility(viewModelCommunityEnabledGetViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(viewModelCommunityEnabledGetViewGONEViewVISIBLE);
            this.mboundView9.setVisibility(viewModelCommunityEnabledGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, viewModelPublishCountGet);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, viewModelLikeCountGet);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, viewModelCollectCountGet);
        }
        // Only a full invalidation reaches this branch, as from the constructor, because neither
        // setViewModel nor any field change sets 0x4000. The padding is therefore applied once and
        // not on later updates.
        if ((dirtyFlags & 0x4000L) != 0) {
            ViewBindingAdapter.setPaddingTop(this.refreshLayout, StatusBarUtils.getHeight());
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            TextViewBindingAdapter.setText(this.tvUserInfo, viewModelUserPortraitGet);
        }
        // tvSchool shows the value read through getUserId.
        if ((dirtyFlags & 0x7000L) != 0) {
            TextViewBindingAdapter.setText(this.tvSchool, viewModelUserIdGet);
        }
    }
}
