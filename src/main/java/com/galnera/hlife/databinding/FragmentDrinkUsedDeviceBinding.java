/*
 * Holds direct references to four views of a device-list screen (an image, a list, a
 * pull-to-refresh container and a status layout) plus a view-model slot. A concrete subclass
 * supplies the views through the constructor and implements setViewModel.
 */
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.hlife.common.view.StatusLayout;
import com.galnera.hlife.function.vm.DrinkUsedViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentDrinkUsedDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StatusLayout statusLayout;

  @Bindable
  protected DrinkUsedViewModel mViewModel;

  public FragmentDrinkUsedDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deviceImage, RecyclerView deviceList, SmartRefreshLayout refreshLayout,
      StatusLayout statusLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceImage = deviceImage;
    this.deviceList = deviceList;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
  }

  public abstract void setViewModel(@Nullable DrinkUsedViewModel viewModel);

  @Nullable
  public DrinkUsedViewModel getViewModel() {
    return mViewModel;
  }
}
