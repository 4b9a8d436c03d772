package com.galnera.hlife.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Custom RecyclerView that decides whether its parent may intercept horizontal drags
 */
class ViewPager2RecyclerView : RecyclerView {
    /**
     * Action down coordinate X
     */
    private var startX: Int = 0;
    /**
     * Action down coordinate Y
     */
    private var startY: Int = 0;
    /**
     * Last value passed to requestDisallowInterceptTouchEvent
     */
    private var disallowIntercept = false;
    /**
     * Should dispatch or not
     */
    var isDispatch = true

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // With isDispatch false no intercept requests are sent and the parent decides alone.
        if (isDispatch) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = ev.x.toInt()
                    startY = ev.y.toInt()
                    disallowIntercept = false
                    // Keep the parent from intercepting until the drag direction is known
                    parent.requestDisallowInterceptTouchEvent(true);
                }

                MotionEvent.ACTION_MOVE -> {
                    val endX = ev.x.toInt()
                    val endY = ev.y.toInt()
                    // Move event gesture judgment
                    if (Math.abs(endX - startX) > Math.abs(endY - startY)) {
                        // Only requests from this list's own children set this flag, so a child
                        // that claimed the gesture keeps the parent out.
                        if (disallowIntercept) {
                            // Interception was already disallowed, pass it on to the parent
                            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
                        } else {
                            // Let the parent intercept only when this list cannot scroll in the drag direction
                            parent.requestDisallowInterceptTouchEvent(canScrollHorizontally(startX - endX));
                        }
                    } else {
                        // Vertical drag: keep the parent from intercepting
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }

                // Released on UP or CANCEL so the next gesture begins with the parent allowed to
                // intercept.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent.requestDisallowInterceptTouchEvent(
                    false
                )
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // Recorded before forwarding so dispatchTouchEvent sees the latest child request.
        this.disallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
