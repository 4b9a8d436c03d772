/*
 * Adds horizontal gaps to staggered-grid cells using a 5dp unit, indexed by the same item list the
 * grid shows. With two columns, the first column gets 10dp left and 0 right, and the second gets
 * 5dp left and 10dp right. That gives 10dp at both outer edges and 5dp between the columns. Items
 * of view type 2 get no gaps, and top and bottom are never set.
 */
package com.galnera.hlife.main.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.component.uibase.utils.UiUtilsKt;
import com.galnera.hlife.base.BaseItemBean;

import java.util.List;

public class FeedListDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public List<BaseItemBean> items;

    public FeedListDecoration(List<BaseItemBean> items) {
        this.items = items;
        this.spacing = UiUtilsKt.dp2px(5.0F);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // The layout position indexes items directly, so a position outside the list leaves the
        // offsets untouched.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (items.size() <= position || position < 0) {
            return;
        }
        int viewType = items.get(position).viewType();
        if (viewType == 2) {
            // 该类型不加间隔
            outRect.left = 0;
            outRect.right = 0;
            return;
        }
        // This cast requires a StaggeredGridLayoutManager; a different layout manager would throw
        // ClassCastException here.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

        // 瀑布流时左右都加一些空隙
        if (layoutParams.getSpanIndex() != 0) { // 非第一列时，右边加两倍间距
            outRect.left = spacing;
            outRect.right = spacing * 2;
            return;
        }
        // 第一列
        outRect.left = spacing * 2;// 左边加两倍间距
        outRect.right = 0;
    }
}
