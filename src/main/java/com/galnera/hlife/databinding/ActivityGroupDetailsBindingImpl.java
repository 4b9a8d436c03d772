/*
 * Binds a GroupDetailsViewModel to the group details screen. Three observable fields of the view
 * model drive tvIntro's text and background, tvFansCount's visibility, title and a content
 * TextView. Setters and field-change callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose inputs changed. updateRegistration slots 0, 1 and 2 tie the isLoading, title and content
 * fields to onFieldChange, so setting any of them marks its own bit.
 */
package com.galnera.hlife.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.galnera.hlife.R;
import com.galnera.hlife.main.vm.GroupDetailsViewModel;
import com.component.uibase.utils.StatusBarUtils;
import com.component.uibase.utils.UiUtilsKt;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * The view fields passed to the superclass come from the slot array filled by mapBindings.
 * mboundView0, 1 and 3 are bound views the superclass does not hold.
 */
public class ActivityGroupDetailsBindingImpl extends ActivityGroupDetailsBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 7 to 18 of the 19-entry array built by mapBindings. Slots 0 to 6,
        // which have no entry here, are the views that carry binding expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 7);
        sViewsWithIds.put(R.id.toolbar_layout, 8);
        sViewsWithIds.put(R.id.image_view91, 9);
        sViewsWithIds.put(R.id.recycler_list, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.separator_fm, 12);
        sViewsWithIds.put(R.id.iv_back, 13);
        sViewsWithIds.put(R.id.title_view, 14);
        sViewsWithIds.put(R.id.collapsing_top, 15);
        sViewsWithIds.put(R.id.tab_layout, 16);
        sViewsWithIds.put(R.id.view_pager, 17);
        sViewsWithIds.put(R.id.back, 18);
    }
    // views
    @NonNull
    public final CoordinatorLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView1;
    @NonNull
    public final TextView mboundView3;

    public ActivityGroupDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the slot count. It must stay above the highest index cast in the private
        // constructor, 18, or those casts would read past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private ActivityGroupDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable registration slots, matching the ids 0, 1 and 2 passed to
        // updateRegistration in executeBindings.
        super(bindingComponent, root, 3
            , (AppBarLayout) bindings[7]
            , (FrameLayout) bindings[15]
            , (ImageView) bindings[13]
            , (ImageView) bindings[9]
            , (ImageView) bindings[18]
            , (FrameLayout) bindings[5]
            , (RecyclerView) bindings[10]
            , (View) bindings[12]
            , (TabLayout) bindings[16]
            , (Toolbar) bindings[11]
            , (CollapsingToolbarLayout) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[14]
            , (ViewPager2) bindings[17]
            );
        // Clears the tags that mapBindings used to locate each expression view. The root instead
        // goes through setRootTag, which lets this binding be found from the root view.
        this.container.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvIntro.setTag(null);
        this.title.setTag(null);
        this.tvFansCount.setTag(null);
        setRootTag(root);
        // The field initializer of mDirtyFlags has already run by this point, so invalidateAll
        // replaces its all-ones value with just the full-rebind bit before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because 0x10 is inside every mask in executeBindings
                // (0x19, 0x1a, 0x1c), so a full rebind already covers any earlier partial bits.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any dirty bit counts as pending, including the full-rebind bit, because the flags
            // are only cleared by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted and routed to setViewModel. Any other id returns false
        // and leaves the binding unchanged, so a caller can tell the variable does not belong to
        // this layout.
        if (1 == variableId) {
            setViewModel((GroupDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GroupDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x8 falls in all three field masks. The next executeBindings re-reads isLoading,
            // title and content from the new model and moves each registration off the old model's
            // field.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot given to updateRegistration: 0 isLoading, 1 title,
        // 2 content. An unknown slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading(fieldId);
            case 1 :
                return onChangeViewModelTitle(fieldId);
            case 2 :
                return onChangeViewModelContent(fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change an ObservableField reports when set, marks the bit.
     * Returning true makes the base class request a rebind, and the two handlers below follow the
     * same rule.
     */
    public final boolean onChangeViewModelIsLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelContent(int fieldId) {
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
            // Reading and clearing in one locked step means a change that arrives while views are
            // being updated sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsLoadingGetViewGONEViewVISIBLE = 0;
        String viewModelIsLoadingGetText = null;
        String viewModelTitleGet = null;
        Drawable viewModelIsLoadingGetBackground = null;
        GroupDetailsViewModel viewModel = this.viewModel;
        ObservableField<Boolean> viewModelIsLoading = null;
        ObservableField<String> viewModelTitle = null;
        ObservableField<String> viewModelContent = null;
        String viewModelContentGet = null;
        boolean viewModelIsLoadingGet = false;

        // Example: a title set marks 0x2. 0x2 & 0x1f is nonzero while 0x2 & 0x19 and 0x2 & 0x1c
        // are zero, so only the title block runs and only title is updated below.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x1 | 0x8 | 0x10, so the loading state is recomputed when the field, the
            // view model or everything changed.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading;
                    }
                    // Registering null when viewModel is null drops any listener left on a
                    // previous model's field, so that field can no longer dirty this binding.
                    updateRegistration(0, viewModelIsLoading);


                    // read viewModel.isLoading.get()
                    viewModelIsLoadingGet = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.get() : null);
                // safeUnbox turns a null field or a null value into false. The not-loading string,
                // drawable and a visible tvFansCount then apply.
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelIsLoadingGet) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read viewModel.isLoading.get() ? View.GONE : View.VISIBLE
                    viewModelIsLoadingGetViewGONEViewVISIBLE = ((viewModelIsLoadingGet) ? (8) : (0));
                    // text and background of tvIntro follow the loading state
                    viewModelIsLoadingGetText = tvIntro.getResources().getString(viewModelIsLoadingGet ? R.string.group_details_followed : R.string.group_details_follow);
                    // tvIntro and tvFansCount follow the same boolean. While loading, tvIntro
                    // shows the first string and drawable and tvFansCount is GONE.
                    viewModelIsLoadingGetBackground = AppCompatResources.getDrawable(tvIntro.getContext(), viewModelIsLoadingGet ? R.drawable.shape_group_details_followed : R.drawable.shape_group_details_follow);
            }

            // 0x1a is 0x2 | 0x8 | 0x10. A null viewModel or a null title field leaves
            // viewModelTitleGet null, and title's text is then set to null.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(1, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }

            // 0x1c is 0x4 | 0x8 | 0x10. The same null handling applies, so a missing content field
            // sets mboundView3's text to null.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
                updateRegistration(2, viewModelContent);
                if (viewModelContent != null) {
                    viewModelContentGet = viewModelContent.get();
                }
            }
        }
        // Status bar padding is applied only on a full rebind, never on a view model or field
        // change. mboundView1 adds UiUtilsKt.dp2px(20.0F) to StatusBarUtils.getHeight().
        if ((dirtyFlags & 0x10L) != 0) {
            // keep the content below the status bar
            ViewBindingAdapter.setPaddingTop(this.container, StatusBarUtils.getHeight());
            ViewBindingAdapter.setPaddingTop(this.mboundView1, StatusBarUtils.getHeight() + UiUtilsKt.dp2px(20.0F));
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // mboundView3 is filled from viewModel.content, while title further down is filled
            // from viewModel.title.
            TextViewBindingAdapter.setText(this.mboundView3, viewModelContentGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // This uses the same 0x19 mask as the block that computed these values, so tvIntro and
            // tvFansCount are never set from the defaults declared at the top of the method.
            ViewBindingAdapter.setBackground(this.tvIntro, viewModelIsLoadingGetBackground);
            TextViewBindingAdapter.setText(this.tvIntro, viewModelIsLoadingGetText);
            this.tvFansCount.setVisibility(viewModelIsLoadingGetViewGONEViewVISIBLE);
        }
        // Reached for a title change, a new view model or a full rebind. A content or loading
        // change alone leaves title as it is.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelTitleGet);
        }
    }
    // dirty flags: 0x1 viewModel.isLoading, 0x2 viewModel.title, 0x4 viewModel.content,
    // 0x8 viewModel, 0x10 full rebind; 0x20-0x400 record the isLoading branch taken
    public long mDirtyFlags = 0xffffffffffffffffL;
}
