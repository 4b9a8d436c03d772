package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.hlife.common.view.StatusLayout;
import com.galnera.hlife.login.vm.SelectSchoolViewModel;
import com.galnera.hlife.view.listindex.ListIndexLayout;

/**
 * Holds the select-school layout's views by role. Each field is set once in the constructor from
 * the mapped views and never reassigned afterwards.
 */
public abstract class ActivitySelectSchoolBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ListIndexLayout listIndexLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final TextView textView;

  public ActivitySelectSchoolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, ImageView imageView, ListIndexLayout listIndexLayout,
      LinearLayout rootLayout, RecyclerView recyclerView, StatusLayout statusLayout,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.imageView = imageView;
    this.listIndexLayout = listIndexLayout;
    this.recyclerView = recyclerView;
    this.statusLayout = statusLayout;
    this.textView = textView;
  }

  /**
   * The implementing class decides what a view model change updates. Callers may pass null.
   */
  public abstract void setViewModel(@Nullable SelectSchoolViewModel viewModel);
}
