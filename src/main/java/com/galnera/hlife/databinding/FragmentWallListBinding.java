// What the data-binding compiler generates for the app module.
package com.galnera.hlife.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentWallListBinding extends ViewDataBinding {
  public FragmentWallListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
