// What the data-binding compiler generates for the app module.
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Exposes the one PhotoView of its layout and declares no bindable variable, so callers work on
 * the view directly.
 */
public abstract class FragmentPhotoBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView photoView;

  public FragmentPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView photoView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored as given; nothing here checks for null.
    this.photoView = photoView;
  }
}
