/*
 * Lets a staggered grid be locked in place: both scroll checks are ANDed with scrollEnabled, so
 * false stops scrolling in either direction.
 */
package com.galnera.hlife.utils

import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 可关闭滑动的瀑布流LayoutManager，scrollEnabled 为 false 时不能滑动
 */
class ScrollableStaggeredGridLayoutManager(spanCount: Int, orientation: Int) :
    StaggeredGridLayoutManager(spanCount, orientation) {

    /**
     * Read at every scroll check, so a change needs no relayout.
     */
    var scrollEnabled: Boolean = true

    override fun canScrollVertically(): Boolean {
        return scrollEnabled && super.canScrollVertically()
    }

    override fun canScrollHorizontally(): Boolean {
        return scrollEnabled && super.canScrollHorizontally()
    }
}
