// What the data-binding compiler generates for the app module.
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.hlife.main.vm.MainMineViewModel;
import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds seventeen view references from one layout, among them a SmartRefreshLayout and a
 * RecyclerView, plus a slot for a MainMineViewModel; the views are fixed once constructed, while
 * the view model can be set and replaced later.
 */
public abstract class FragmentMainMineBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llRecharge;

  @NonNull
  public final LinearLayout llBalance;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final LinearLayout llBeans;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final LinearLayout llMyCollect;

  @NonNull
  public final LinearLayout llMyPosts;

  @NonNull
  public final LinearLayout llMyLikes;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRole;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvSchool;

  @NonNull
  public final TextView tvSetting;

  @Bindable
  protected MainMineViewModel mViewModel;

  /**
   * Parameters map to fields purely by position; with nine LinearLayout and six TextView
   * parameters, reordering two of the same type compiles yet binds the wrong view, for example
   * tvBalance receiving the view meant for tvSchool.
   */
  public FragmentMainMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llRecharge, LinearLayout llBalance, LinearLayout llTop,
      ShapeableImageView ivAvatar, LinearLayout llBeans, LinearLayout llUser,
      LinearLayout llMyCollect, LinearLayout llMyPosts, LinearLayout llMyLikes,
      SmartRefreshLayout refreshLayout, RecyclerView rvRole, TextView tvHelp, TextView tvOrder,
      TextView tvUserInfo, TextView tvBalance, TextView tvSchool, TextView tvSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRecharge = llRecharge;
    this.llBalance = llBalance;
    this.llTop = llTop;
    this.ivAvatar = ivAvatar;
    this.llBeans = llBeans;
    this.llUser = llUser;
    this.llMyCollect = llMyCollect;
    this.llMyPosts = llMyPosts;
    this.llMyLikes = llMyLikes;
    this.refreshLayout = refreshLayout;
    this.rvRole = rvRole;
    this.tvHelp = tvHelp;
    this.tvOrder = tvOrder;
    this.tvUserInfo = tvUserInfo;
    this.tvBalance = tvBalance;
    this.tvSchool = tvSchool;
    this.tvSetting = tvSetting;
  }

  /**
   * Abstract here, so whether a call also refreshes any view depends on the implementing subclass.
   */
  public abstract void setViewModel(@Nullable MainMineViewModel viewModel);

  @Nullable
  public MainMineViewModel getViewModel() {
    // Returns null before any view model has been stored, so callers must handle its absence.
    return mViewModel;
  }
}
