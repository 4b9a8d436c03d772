/*
 * Extends DsWebView so vertical touch drags are offered to a nested-scrolling parent through
 * NestedScrollingChildHelper. onTouchEvent starts a nested scroll on ACTION_DOWN. Each ACTION_MOVE
 * delta goes to the parent before and after this view works out its own share, and the event
 * reaches the WebView's own handling only when the parent took nothing. ACTION_UP and
 * ACTION_CANCEL end the nested scroll. A running Y offset shifts incoming events to make up for
 * the parent moving this view mid-gesture.
 */
package com.galnera.hlife.web.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.OverScroller
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import com.component.core.log.KLog

/**
 * <WebView的嵌套滑动处理>
 */
class NestedScrollWebView(context: Context, attrs: AttributeSet) : DsWebView(context, attrs), NestedScrollingChild {
    private var mMaximumVelocity = 0
    private var mMinimumVelocity = 0
    private var mTouchSlop = 0
    /**
     * Set true by any ACTION_MOVE and cleared on ACTION_DOWN and at gesture end; public so callers
     * can read it.
     */
    var hasMove: Boolean = false
    private var INVALID_POINTER: Int = -1

    private var mLastMotionY: Float = 0f

    private var mActivePointerId: Int = INVALID_POINTER
    private var mIsBeingDragged: Boolean = false
    private var mVelocityTracker: VelocityTracker? = null
    private var mScroller: OverScroller? = null
    private var mChildHelper: NestedScrollingChildHelper? = null
    /**
     * Reused [x, y] output arrays filled by the helper: the window shift the parent caused, and
     * the distance the parent consumed.
     */
    private var mScrollOffset = IntArray(2)
    private var mScrollConsumed = IntArray(2)
    /**
     * Total Y shift caused by the parent during the current gesture; reset on ACTION_DOWN and
     * added to each incoming event's location.
     */
    private var mNestedYOffset: Float = 0f
    private var mLastScrollerY: Int = 0

    init {
        initScroll()
    }

    /**
     * Every override null-checks mChildHelper because Kotlin subclass fields are still unset while
     * the superclass constructor runs, should it call these.
     */
    override fun hasNestedScrollingParent(): Boolean {
        return mChildHelper?.hasNestedScrollingParent() ?: false
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean {
        return mChildHelper?.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow) ?: false
    }


    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return mChildHelper?.dispatchNestedFling(velocityX, velocityY, consumed) ?: false
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return mChildHelper?.isNestedScrollingEnabled ?: false
    }

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean {
        return mChildHelper?.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow) ?: false
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return mChildHelper?.dispatchNestedPreFling(velocityX, velocityY) ?: false
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        mChildHelper?.isNestedScrollingEnabled = enabled
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return mChildHelper?.startNestedScroll(axes) ?: false
    }

    override fun stopNestedScroll() {
        mChildHelper?.stopNestedScroll()
    }


    /**
     * Obtains a tracker once and clears it on later calls, so each ACTION_DOWN starts with no
     * samples from an earlier gesture.
     */
    private fun initOrResetVelocityTracker() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        } else {
            mVelocityTracker?.clear()
        }
    }

    private fun initScroll() {
        mScroller = OverScroller(context)
        val configuration = ViewConfiguration.get(context)
        mTouchSlop = configuration.scaledTouchSlop
        mMinimumVelocity = configuration.scaledMinimumFlingVelocity

        KLog.d("AppBarLayout", "NestedScrollWebView->initScroll() mMinimumVelocity=$mMinimumVelocity")

        mMaximumVelocity = configuration.scaledMaximumFlingVelocity
        mChildHelper = NestedScrollingChildHelper(this)
        // Nested scrolling starts switched off, so the helper starts no nested scroll until
        // setNestedScrollingEnabled(true) is called.
        isNestedScrollingEnabled = false
    }


    /**
     * 初始化速度追踪器
     */
    private fun initVelocityTrackerIfNotExists() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain()
        }
    }

    /**
     * 释放速度追踪器
     */
    private fun recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker?.recycle()
            mVelocityTracker = null
        }
    }


    /**
     * Starts a vertical nested scroll or stops any running one, then records scrollY in
     * mLastScrollerY and requests a redraw on the next animation frame.
     */
    private fun runAnimatedScroll(participateInNestedScrolling: Boolean) {
        if (participateInNestedScrolling) {
            startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
        } else {
            stopNestedScroll()
        }

        mLastScrollerY = scrollY
        ViewCompat.postInvalidateOnAnimation(this)
    }

    fun fling(velocityY: Int) {
        // Flings vertically from the current position with no horizontal motion and Y limits of
        // Int range; passing false stops any nested scroll.
        mScroller?.fling(scrollX, scrollY, 0, velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE,
                0, 0)
        runAnimatedScroll(false)
    }

    fun getScrollRange(): Int {
        var scrollRange = 0
        if (childCount > 0) {
            val child = getChildAt(0)
            val lp = child.layoutParams as FrameLayout.LayoutParams
            // Overflow of the first child past the padded viewport, floored at 0: a child 2000
            // tall with no margins in an 800 view without padding gives 1200. The cast throws
            // unless the child uses FrameLayout.LayoutParams.
            scrollRange = Math.max(0, child.height + lp.topMargin + lp.bottomMargin -
                    (height - paddingTop - paddingBottom))
        }
        return scrollRange
    }

    /**
     * Event: 下列状态 [MotionEvent.ACTION_DOWN], [MotionEvent.ACTION_MOVE],[MotionEvent.ACTION_UP]
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The copy takes the parent-offset shifts in ACTION_MOVE, so only it reaches super there;
        // the copy is recycled at the end, the caller's event is not.
        var trackedEvent = MotionEvent.obtain(event)
        val action = trackedEvent.action
        if (action == MotionEvent.ACTION_DOWN) {
            mNestedYOffset = 0f
        }

        // Raw Y is read before the nested offset is applied, so mLastMotionY tracks unshifted
        // coordinates.
        val curY = event?.y ?: 0f
        event?.offsetLocation(0f, mNestedYOffset)
        var result = false
        when (action) {
            MotionEvent.ACTION_DOWN -> {

                KLog.d("AppBarLayout", "NestedScrollWebView->onTouchEvent()  MotionEvent.ACTION_DOWN")

                //初始化速度跟踪器
                initOrResetVelocityTracker()
                mVelocityTracker?.addMovement(event)
                hasMove = false
                //获取当前Y,相关事件
                mLastMotionY = curY
                mActivePointerId = event!!.getPointerId(0)
                //开启Nested.
                startNestedScroll(ViewCompat.SCROLL_AXIS_HORIZONTAL or ViewCompat.SCROLL_AXIS_VERTICAL)
                result = super.onTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {

                KLog.d("AppBarLayout", "NestedScrollWebView->onTouchEvent()  MotionEvent.ACTION_MOVE")
                mVelocityTracker?.addMovement(event)

                hasMove = true

                //计算当前移动距离
                var dy = mLastMotionY - curY
                // The parent gets first claim; whatever it consumed is taken out of dy, and its
                // window shift is added to the copy and the running offset.
                if (dispatchNestedPreScroll(0, dy.toInt(), mScrollConsumed, mScrollOffset)) {
                    dy -= mScrollConsumed[1]
                    trackedEvent.offsetLocation(0f, mScrollOffset[1].toFloat())
                    mNestedYOffset += mScrollOffset[1].toFloat()
                }

                val oldY = scrollY
                // Subtracting the window shift keeps the next delta from counting the view's own
                // movement as finger motion.
                mLastMotionY = curY - mScrollOffset[1]
                // Only the top edge is clamped: at scrollY 10 with dy -30, newScrollY is 0, -10
                // counts as consumed and -20 is offered to the parent. scrollY itself is not
                // changed here.
                val newScrollY = Math.max(0f, oldY + dy)
                val dyConsumed = newScrollY - oldY
                val dyUnconsumed = dy - dyConsumed
                if (dispatchNestedScroll(0, dyConsumed.toInt(), 0, dyUnconsumed.toInt(), mScrollOffset)) {
                    mLastMotionY -= mScrollOffset[1]
                    trackedEvent.offsetLocation(0f, mScrollOffset[1].toFloat())
                    mNestedYOffset += mScrollOffset[1].toFloat()
                }

                // The WebView gets the move only when the parent consumed nothing and the latest
                // window offset is zero.
                if (mScrollConsumed[1] == 0 && mScrollOffset[1] == 0) {
                    result = super.onTouchEvent(trackedEvent)
                }
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                KLog.d("AppBarLayout", "NestedScrollWebView->onTouchEvent()  MotionEvent.ACTION_UP hasMove=$hasMove")



                // Nested scrolling is stopped here whether or not the gesture had a move.
                if (hasMove) {
                    stopNestedScroll()
                    result = super.onTouchEvent(event)
                } else {
                    stopNestedScroll()
                    result = super.onTouchEvent(event)
                }

                //释放速度追踪器
                recycleVelocityTracker()
                // Pointer and move state are cleared for both ACTION_UP and ACTION_CANCEL, ready
                // for the next ACTION_DOWN.
                mActivePointerId = INVALID_POINTER
                hasMove = false
            }

        }
        trackedEvent.recycle()
        return result
    }

}
