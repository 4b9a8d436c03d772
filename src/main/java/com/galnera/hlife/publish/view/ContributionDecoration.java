/*
 * Item decoration that sets the bottom and right offsets to zero, so it adds no spacing on those
 * sides of an item.
 */
package com.galnera.hlife.publish.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ContributionDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        outRect.bottom = 0;
        int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.right = 0;
    }
}
