/*
 * A CoordinatorLayout behavior for an AppBarLayout that re-expands the bar once a fling in the
 * content comes to rest at the top of its list. On each pre-fling it looks for a RecyclerView
 * tagged "recyclerView" inside the scroll target. It attaches the one shared scroll listener and
 * hands it the bar and the target. When scrolling goes idle, the listener expands the bar if the
 * list cannot scroll further up, then detaches itself. Only nested scrolls with a vertical axis
 * are accepted.
 */
package com.galnera.hlife.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 处理嵌套滚动
 */
public class AppBarLayoutBehavior extends AppBarLayout.Behavior {


    public AppBarLayout appBarLayout;

    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {

        super(context, attrs);

    }

    /**
     * One listener instance serves every fling, so its appBarLayout and contentView always hold
     * the most recent fling's views.
     */
    public AppBarLayoutScrollListener scrollListener = new AppBarLayoutScrollListener();

    @Override

    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {

        AppBarLayout appBarLayout = (AppBarLayout) child;

        // findViewWithTag checks the target itself and its descendants. When nothing matches, the
        // fling passes straight to the parent with no listener attached.
        RecyclerView recyclerView = target.findViewWithTag("recyclerView");

        if (recyclerView != null) {

            // Removing first keeps the listener registered only once when several flings start
            // before the list goes idle.
            recyclerView.removeOnScrollListener(scrollListener);


            recyclerView.addOnScrollListener(scrollListener);//添加滚动监听

            scrollListener.appBarLayout = appBarLayout;

            scrollListener.contentView = target;

        }


        return super.onNestedPreFling(coordinatorLayout, appBarLayout, target, velocityX, velocityY);

    }

    @Override

    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {

        boolean consumed = super.onLayoutChild(parent, child, layoutDirection);

        // The bar is captured only on the first layout pass; later layouts keep the first child.
        if (appBarLayout == null) {

            appBarLayout = child;

            appBarLayout.getBottom();

        }


        return consumed;

    }


    @Override

    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {

        // Any mask with the vertical bit set is accepted, including one that also has the
        // horizontal bit.
        if ((nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) == 0) {

            return false;

        } else {

            return true;

        }

    }


    public class AppBarLayoutScrollListener extends RecyclerView.OnScrollListener {

        public AppBarLayout appBarLayout;

        public View contentView;

        @Override

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            super.onScrolled(recyclerView, dx, dy);

        }


        @Override

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            super.onScrollStateChanged(recyclerView, newState);
            // Only the idle state acts; dragging and settling states are ignored.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                if (appBarLayout != null) {

                    if (contentView != null) {

                        // The list is found again from the stored target rather than taken from
                        // the callback argument.
                        RecyclerView recyclerView1 = contentView.findViewWithTag("recyclerView");

                        if (recyclerView1 != null) {

                            // canScrollVertically(-1) is false when the list is already at its
                            // top, so only then does the bar open.
                            boolean canScrollUp = recyclerView1.canScrollVertically(-1);

                            if (canScrollUp == false) {

                                appBarLayout.setExpanded(true);

                            }

                            // The listener detaches whether or not the bar was expanded, and the
                            // next fling attaches it again.
                            recyclerView1.removeOnScrollListener(this);

                        }

                    }

                }

            }

        }


    }
}
