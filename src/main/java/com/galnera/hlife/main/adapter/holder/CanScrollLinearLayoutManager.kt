/*
 * A horizontal, non-reversed LinearLayoutManager whose horizontal scrolling is allowed or blocked
 * for its whole life by the constructor flag.
 */
package com.galnera.hlife.main.adapter.holder

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class CanScrollLinearLayoutManager(private val canScroll: Boolean, context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {
    override fun canScrollHorizontally(): Boolean {
        return this.canScroll
    }
}
