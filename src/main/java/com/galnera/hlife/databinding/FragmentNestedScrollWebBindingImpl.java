/*
 * Binding for the web screen that carries no expressions. It maps five views by id plus the root
 * LinearLayout, and it clears the dirty mask on each pass without writing any view. Storing a
 * DsWebViewModel does not schedule a rebind, because nothing in this binding reads it.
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
import androidx.databinding.DataBindingComponent;

import com.galnera.hlife.R;
import com.galnera.hlife.web.view.NestedScrollWebView;
import com.galnera.hlife.web.vm.DsWebViewModel;

public class FragmentNestedScrollWebBindingImpl extends FragmentNestedScrollWebBinding  {
  /**
   * Slots 1 to 5 hold the frame, back image, close image, title and web view by view id. Slot 0 is
   * the root, kept as mboundView0.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.frame_layout, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.close_image, 3);
    sViewsWithIds.put(R.id.title_view, 4);
    sViewsWithIds.put(R.id.web_view, 5);
  }
  // views
  @NonNull
  public final LinearLayout mboundView0;

  /**
   * After construction only bit 0x2 is set, by invalidateAll. The all-ones start value is replaced
   * there.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentNestedScrollWebBindingImpl(
      @Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private FragmentNestedScrollWebBindingImpl(
      DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    // Passes 0 local fields, since no observable is registered, so onFieldChange always returns
    // false.
    super(bindingComponent, root, 0, (FrameLayout) bindings[1], (ImageView) bindings[2],
        (ImageView) bindings[3], (TextView) bindings[4], (NestedScrollWebView) bindings[5]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's layout tag is cleared before setRootTag ties the root view to this binding.
    this.mboundView0.setTag(null);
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
      setViewModel((DsWebViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable DsWebViewModel ViewModel) {
    // Only stores the reference, with no dirty bit and no rebind, since no view reads it.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Only resets the mask under the lock, so hasPendingBindings turns false after the first pass.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
