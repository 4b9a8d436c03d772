/*
 * Declares the views of the laundry info layout and the viewModel variable that the generated
 * subclass fills in and binds.
 */
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.hlife.common.view.StatusLayout;
import com.galnera.hlife.function.vm.LaundryInfoViewModel;

/**
 * Holds the views of the laundry info layout plus the viewModel variable. bar is the
 * binding of the included navigation bar layout. The views are assigned once, in the constructor.
 */
public abstract class ActivityLaundryInfoBinding extends ViewDataBinding {
  @NonNull
  public final LayoutNavigationBarBinding bar;

  @NonNull
  public final LinearLayout layoutSleep;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView thirdText;

  /**
   * Null until setViewModel is called. The subclass writes it and reads it in executeBindings to
   * register the model's observable field.
   */
  @Bindable
  public LaundryInfoViewModel mViewModel;

  /**
   * Receives the views the subclass casts out of its binding slots. _localFieldCount is the number
   * of observable registration slots passed on to ViewDataBinding.
   */
  public ActivityLaundryInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNavigationBarBinding bar, LinearLayout layoutSleep,
      RecyclerView firstList, RecyclerView secondList, StatusLayout statusLayout,
      TextView firstText, TextView tvOk, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bar = bar;
    this.layoutSleep = layoutSleep;
    this.firstList = firstList;
    this.secondList = secondList;
    this.statusLayout = statusLayout;
    this.firstText = firstText;
    this.tvOk = tvOk;
    this.thirdText = thirdText;
  }

  /**
   * The implementation stores the model in mViewModel, marks a dirty bit, notifies property id 1
   * and requests a rebind.
   */
  public abstract void setViewModel(@Nullable LaundryInfoViewModel viewModel);

  @Nullable
  public LaundryInfoViewModel getViewModel() {
    return mViewModel;
  }
}
