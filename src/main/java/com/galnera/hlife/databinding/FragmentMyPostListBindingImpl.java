/*
 * Binding for the post list screen that carries no expressions. It fills the base class's view
 * fields from the inflated layout and otherwise keeps only a dirty mask. invalidateAll,
 * hasPendingBindings and executeBindings run the usual dirty-flag cycle. Because no field is
 * observed, each pass just clears the mask without touching any view.
 */
package com.galnera.hlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galnera.hlife.R;
import com.galnera.hlife.common.view.StatusLayout;
import com.galnera.hlife.main.vm.MyPostListViewModel;
import com.galnera.hlife.utils.CatchTouchExceptionRecyclerView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentMyPostListBindingImpl extends FragmentMyPostListBinding  {
  /**
   * Slots 1 to 4 hold the header, footer, recycler view and status layout by view id, and slot 0
   * is the root refresh layout.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refresh_layout_header, 1);
    sViewsWithIds.put(R.id.refresh_layout_footer, 2);
    sViewsWithIds.put(R.id.recycler_view_2, 3);
    sViewsWithIds.put(R.id.status_layout, 4);
  }

  /**
   * Bit 0x2 is the only one set after construction, by invalidateAll. The initial all-ones value
   * is replaced there.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentMyPostListBindingImpl(
      @Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private FragmentMyPostListBindingImpl(
      DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    // Passes 0 local fields, so onFieldChange never receives a real slot.
    super(bindingComponent, root, 0, (ClassicsFooter) bindings[2], (ClassicsHeader) bindings[1],
        (CatchTouchExceptionRecyclerView) bindings[3], (SmartRefreshLayout) bindings[0],
        (StatusLayout) bindings[4]);
    // Only the root refresh layout carries a layout tag that needs clearing.
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
      setViewModel((MyPostListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the reference. No dirty bit is set and no rebind is requested, which is harmless
   * because no view depends on the view model.
   */
  @Override
  public void setViewModel(@Nullable MyPostListViewModel ViewModel) {
        this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Clears the mask under the lock and writes nothing, which leaves hasPendingBindings false until
   * the next invalidateAll.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
