/*
 * A RecyclerView that works out, for each gesture, whether its parent may take the touch stream,
 * so it can sit inside a horizontally paging parent. On down it blocks the parent, on a mostly
 * horizontal move it releases the parent only when it cannot scroll further that way, and on up or
 * cancel it always releases. Setting isDispatch to false turns all of this off.
 */
package com.galnera.hlife.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class RecyclerViewAtViewPager2 : RecyclerView {
    private var startX = 0
    private var startY = 0
    var isDispatch = true
    /**
     * 点击子项时，父View是否拦截事件，true为不拦截事件，子View处理事件。false拦截事件，子View不处理事件
     */
    private var disallowIntercept = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (isDispatch) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = ev.x.toInt()
                    startY = ev.y.toInt()
                    disallowIntercept = false
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val endX = ev.x.toInt()
                    val endY = ev.y.toInt()
                    // Finger moving from x=200 to x=120 with a small y change is horizontal.
                    // canScrollHorizontally(80) is true while content remains to the right, so the
                    // parent stays blocked. At the end it is false and the parent may page.
                    if (abs(endX - startX) > abs(endY - startY)) {
                        if (disallowIntercept) {
                            parent.requestDisallowInterceptTouchEvent(disallowIntercept)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(canScrollHorizontally(startX - endX))
                        }
                    } else {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
                MotionEvent.ACTION_CANCEL -> parent.requestDisallowInterceptTouchEvent(false)
                MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        this.disallowIntercept = disallowIntercept
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }
}
