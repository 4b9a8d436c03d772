/*
 * Holds the school selection screen's views as final fields, along with the SelectSchoolViewModel
 * variable, so screen code can reach the views without lookups. A subclass supplies setViewModel,
 * and getViewModel returns whatever that setter last stored, which is null until then.
 */
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.hlife.common.view.StatusLayout;
import com.galnera.hlife.login.vm.SelectSchoolViewModel;
import com.galnera.hlife.view.listindex.ListIndexLayout;

public abstract class ActivitySelectSchoolBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ListIndexLayout listIndexLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final TextView tvSearch;

  @Bindable
  protected SelectSchoolViewModel mViewModel;

  /**
   * The views arrive already found and cast by the subclass, in the fixed order its super call
   * uses. _localFieldCount tells the base class how many observables it may track. Each view is
   * stored once here and never replaced.
   */
  public ActivitySelectSchoolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, ImageView ivBack, ListIndexLayout listIndexLayout,
      LinearLayout rootLayout, RecyclerView recyclerView, StatusLayout statusLayout,
      TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.listIndexLayout = listIndexLayout;
    this.recyclerView = recyclerView;
    this.statusLayout = statusLayout;
    this.tvSearch = tvSearch;
  }

  public abstract void setViewModel(@Nullable SelectSchoolViewModel viewModel);

  @Nullable
  public SelectSchoolViewModel getViewModel() {
    return mViewModel;
  }
}
