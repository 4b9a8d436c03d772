/*
 * A frame layout whose intercept flag, when true, takes every touch event away from its children.
 */
package com.galnera.hlife.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class TouchEventFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {


    var intercept = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning true routes the rest of the gesture to this layout's own onTouchEvent.
        if (intercept) return true
        return super.onInterceptTouchEvent(ev)
    }

}
