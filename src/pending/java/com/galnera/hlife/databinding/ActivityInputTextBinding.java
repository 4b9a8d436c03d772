package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the input text layout. navigationBar is the binding of the included
 * navigation bar layout, not a view. Every field is assigned once, in the constructor.
 */
public abstract class ActivityInputTextBinding extends ViewDataBinding {
  @NonNull
  public final LayoutNavigationBarBinding navigationBar;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final TextView actionText;

  public ActivityInputTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNavigationBarBinding navigationBar, EditText inputEditText, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationBar = navigationBar;
    this.inputEditText = inputEditText;
    this.actionText = actionText;
  }
}
