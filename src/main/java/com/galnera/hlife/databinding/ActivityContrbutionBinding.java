/*
 * Base type for the contribution screen's binding: it holds the bound views as final fields, set
 * once by the constructor, and the ContributionViewModel as a bindable property. A subclass
 * supplies setViewModel, and getViewModel returns whatever is stored in mViewModel, which is null
 * until one is set.
 */
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.hlife.publish.vm.ContributionViewModel;

public abstract class ActivityContrbutionBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHelper;

  @NonNull
  public final LinearLayout layoutGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPublish;

  @Bindable
  protected ContributionViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observed slots the subclass uses; the view
   * arguments are taken from the subclass's bindings array.
   */
  public ActivityContrbutionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, EditText etTitle, ImageView ivBack,
      ImageView ivHelper, FrameLayout handlerLayout, LinearLayout layoutGroup,
      RecyclerView recyclerView, TextView tvPublish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.ivBack = ivBack;
    this.ivHelper = ivHelper;
    this.layoutGroup = layoutGroup;
    this.recyclerView = recyclerView;
    this.tvPublish = tvPublish;
  }

  public abstract void setViewModel(@Nullable ContributionViewModel viewModel);

  @Nullable
  public ContributionViewModel getViewModel() {
    return mViewModel;
  }
}
