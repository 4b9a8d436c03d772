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

/**
 * Base for the contribution layout binding; the generated subclass fills these fields and
 * implements setViewModel.
 */
public abstract class ActivityContrbutionBinding extends ViewDataBinding {
  @NonNull
  public final EditText contentEditText;

  @NonNull
  public final EditText titleEditText;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView submitTextView;

  /**
   * Set through setViewModel; may be null, and bindings must tolerate that.
   */
  @Bindable
  public ContributionViewModel viewModel;

  /**
   * Every view parameter except handlerLayout is stored in a field.
   */
  public ActivityContrbutionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText contentEditText, EditText titleEditText, ImageView firstImageView,
      ImageView secondImageView, FrameLayout handlerLayout, LinearLayout containerLayout,
      RecyclerView recyclerView, TextView submitTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEditText = contentEditText;
    this.titleEditText = titleEditText;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
    this.submitTextView = submitTextView;
  }

  public abstract void setViewModel(@Nullable ContributionViewModel viewModel);
}
