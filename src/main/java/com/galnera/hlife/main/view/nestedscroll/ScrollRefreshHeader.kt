/*
 * A horizontal LinearLayout that reports itself as a header-style refresh view whose own instance
 * is the view. Refreshing can be switched through canRefresh, while loading more always reports
 * false.
 */
package com.galnera.hlife.main.view.nestedscroll

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class ScrollRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IScrollRefresh {

    init {
        orientation = HORIZONTAL
    }

    /**
     * Read back by canRefresh() and defaults to true, so a new header allows refreshing until a
     * caller clears it.
     */
    var canRefresh = true

    fun canRefresh(): Boolean = canRefresh
    fun canLoadMore(): Boolean = false
    fun refreshView(): View = this
    fun refreshStyle(): IScrollRefresh.Style = IScrollRefresh.Style.HEADER
}
