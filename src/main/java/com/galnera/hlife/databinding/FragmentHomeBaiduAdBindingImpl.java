/*
 * Builds the binding for a home ad layout. The public constructor asks mapBindings to collect
 * eight view slots from the inflated tree. The private constructor casts those slots to their
 * widget types, hands seven of them to the base class and keeps slot 0 as the root FrameLayout. No
 * variable or observable is bound, so the dirty flag only records whether a rebind has been
 * requested: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it,
 * each under this object's lock.
 */
package com.galnera.hlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.hlife.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentHomeBaiduAdBindingImpl extends FragmentHomeBaiduAdBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each layout id to its slot in the bindings array. For example, ad_layout goes to
        // slot 1, so bindings[1] is the FrameLayout passed first to the base constructor; slot 0
        // is not in the map and holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_layout, 1);
        sViewsWithIds.put(R.id.text_view_2, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.refresh_layout_header, 4);
        sViewsWithIds.put(R.id.refresh_layout_footer, 5);
        sViewsWithIds.put(R.id.recycler_view_2, 6);
        sViewsWithIds.put(R.id.layout_feedback, 7);
    }
    @NonNull
    public final FrameLayout mboundView0;

    public FragmentHomeBaiduAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 covers slot 0 and the seven mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentHomeBaiduAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (ClassicsFooter) bindings[5]
            , (ClassicsHeader) bindings[4]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[7]
            , (RecyclerView) bindings[6]
            , (SmartRefreshLayout) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag, then stores this binding on the root so the binding can be looked
        // up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers run after super returns, so the all-ones start value is already set
        // at this point; this call replaces it with 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Every id is reported as set, yet nothing is stored, since this class holds no variable
        // fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a rebind only clears the flag, which makes hasPendingBindings
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base gets a local field count of 0, so no observable fields are registered and no
        // field change triggers a rebind.
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
