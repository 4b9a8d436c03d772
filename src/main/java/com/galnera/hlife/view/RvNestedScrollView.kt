/*
 * Adds no behaviour to NestedScrollView: its only override calls the superclass, so scrolling and
 * nesting work as in the base class.
 */
package com.galnera.hlife.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * NestedScrollView
 */
class RvNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {
    override fun onFinishInflate() {
        super.onFinishInflate()

    }
}
