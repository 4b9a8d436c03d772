/*
 * Exposes a home screen's ad container, header layout, item list and pull-to-refresh container,
 * and declares no variables. The constructor also receives footer, header and text views, but
 * keeps only the four listed as fields.
 */
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentHomeBaiduAdBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The views are passed positionally, so this parameter order must match the order of the casts
   * in the implementing class.
   */
  public FragmentHomeBaiduAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adLayout, ClassicsFooter footer, ClassicsHeader header, TextView textView,
      LinearLayout headerLayout, RecyclerView itemList, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.headerLayout = headerLayout;
    this.itemList = itemList;
    this.refreshLayout = refreshLayout;
  }
}
