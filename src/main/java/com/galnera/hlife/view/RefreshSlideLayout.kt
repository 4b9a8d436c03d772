package com.galnera.hlife.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * Frame layout that asks its parent not to intercept touch events once a drag along
 * [orientation] goes past the touch slop.
 */
class RefreshSlideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * System Settings Slide Threshold
     */
    private val touchSlop = ViewConfiguration.get(context)
        .scaledTouchSlop

    // _______________________________________________Event interception hold operation ______________________
    /** Start Event coordinates X*/
    private var downX = 0f
    /** Start Event coordinates Y*/
    private var downY = 0f
    /** Is it valid glide*/
    private var isDragged = false
    /** Horizontal slider layout*/
    private var HORIZONTAL: Int = 0
    /** Vertical slide layout*/
    private val VERTICAL: Int = 1
    /** Layout direction*/
    private var orientation  = VERTICAL
    /**
     * Always returns the FrameLayout default; this only decides whether the parent may intercept.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                isDragged = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Once recognised, a drag stays so until UP or CANCEL; direction is not rechecked.
                if (!isDragged) {
                    val dx = Math.abs(ev.x - downX)
                    val dy = Math.abs(ev.y - downY)
                    if (orientation == HORIZONTAL) {
                        // Needs both past the slop and dominant: with slop 8, dx 10 and dy 12 is
                        // no horizontal drag.
                        isDragged = dx > touchSlop && dx > dy
                    } else if (orientation == VERTICAL) {
                        isDragged = dy > touchSlop && dy > dx
                    }
                }
                // Sent on every MOVE, false until the drag is recognised.
                parent.requestDisallowInterceptTouchEvent(isDragged)
            }
            MotionEvent.ACTION_CANCEL -> {
                // Cleared so the next gesture starts with the parent free to intercept.
                isDragged = false
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_UP->{
                isDragged = false
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
