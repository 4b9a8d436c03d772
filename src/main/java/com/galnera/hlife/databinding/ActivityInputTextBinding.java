package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the input text layout. bar is the binding of the included
 * navigation bar layout, not a view. Every field is assigned once, in the constructor.
 */
public abstract class ActivityInputTextBinding extends ViewDataBinding {
  @NonNull
  public final LayoutNavigationBarBinding bar;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView actionText;

  public ActivityInputTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNavigationBarBinding bar, EditText etInput, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bar = bar;
    this.etInput = etInput;
    this.actionText = actionText;
  }
}
