/*
 * Passes vertical nested scrolling along: it accepts nested scrolls from descendants as a parent
 * and, through mNestedChild, re-dispatches them to its own parent as a child. Acceptance starts
 * the upward scroll, onNestedScroll, onNestedFling and onNestedPreFling forward each step, and
 * onStopNestedScroll ends both sides, so these calls rely on that order. Pre-scroll consumes
 * nothing, so descendants scroll before anything is forwarded.
 */
package com.galnera.hlife.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.NestedScrollingParent2
import androidx.core.view.NestedScrollingParentHelper
import com.component.core.log.KLog

class NestedLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), NestedScrollingParent2 {
    val TAG = "NestedLinearLayout"
    var mNestedParent = NestedScrollingParentHelper(this)
    var mNestedChild = NestedScrollingChildHelper(this)
    var mParentOffsetInWindow = IntArray(2)
    // Scroll slide recognize
    private var mVerticalOffsetDrag = ViewConfiguration.get(this.context)
        .scaledTouchSlop
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // Accepts when the vertical bit is set: SCROLL_AXIS_VERTICAL (2) or both axes (3) give
        // true, and horizontal-only (1) gives false.
        return axes and View.SCROLL_AXIS_VERTICAL != 0
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        KLog.d(TAG, "onNestedScrollAccepted() axes=$axes type=$type")
        // Notify parent layout to conserve scroll state
        mNestedParent.onNestedScrollAccepted(child, target, axes, type)
        // Only the vertical bit is passed up, through the helper's overload without a type, which
        // starts a touch-type nested scroll.
        mNestedChild.startNestedScroll(axes and View.SCROLL_AXIS_VERTICAL)
        // Initialize top and bottom state
        resetHeaderState()
        resetFooterState()
        clearAllAnimator()
    }

    private fun resetFooterState() {}
    private fun resetHeaderState() {}
    private fun clearAllAnimator() {}
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        // Returns whether an outer parent took part, and a parent that never started a nested
        // scroll yields false. mParentOffsetInWindow receives how far this view moved in the
        // window.
        val offsetInWindow = mNestedChild.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            mParentOffsetInWindow
        )
        KLog.d(
            TAG,
            "onNestedScroll() dxConsumed=$dxConsumed dyUnconsumed=$dyUnconsumed type=$type scrolled=$offsetInWindow"
        )
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        KLog.w(TAG, "onNestedPreScroll() dy=$dy type=$type")
    }

    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        // Forwarded to this layout's own parent, as the scrolls are.
        return mNestedChild.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        // The child flings itself unless this layout's own parent claims the fling first.
        return mNestedChild.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        // Both helpers are reset here, so getNestedScrollAxes reports 0 again until the next
        // accepted scroll.
        mNestedParent.onStopNestedScroll(target, type)
        mNestedChild.stopNestedScroll()
        KLog.e(TAG, "onStopNestedScroll()  type=$type")
    }

    override fun getNestedScrollAxes(): Int {
        return mNestedParent.nestedScrollAxes
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        KLog.d(
            TAG,
            "onFinishInflate() mVerticalOffsetDrag=$mVerticalOffsetDrag"
        )
        // Enable nested sliding scrolling
        mNestedChild.isNestedScrollingEnabled = true
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Logs the y of every event, then dispatches normally; touch handling itself is unchanged.
        KLog.i(TAG, "dispatchTouchEvent() " + ev.y)
        return super.dispatchTouchEvent(ev)
    }
}
