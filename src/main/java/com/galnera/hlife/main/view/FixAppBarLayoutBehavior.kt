/*
 * Keeps a running fling from moving the AppBarLayout once a new touch arrives. onNestedPreScroll
 * raises isFlinging on a TYPE_NON_TOUCH pass. onInterceptTouchEvent copies that flag into
 * scrollBlocked on each touch event. While scrollBlocked is true, both nested-scroll callbacks
 * skip the base Behavior. onStopNestedScroll clears both flags.
 */
package com.galnera.hlife.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout

/**
 * 修复 AppBarLayout 惯性滑动的抖动：fling 引起的嵌套滚动（isFlinging）未停止时，新的触摸不再带动 AppBarLayout
 */
class FixAppBarLayoutBehavior(context: Context, attrs: AttributeSet?) :
    AppBarLayout.Behavior(context, attrs) {
    /**
     * Public and mutable, so outside code can read or set it; here a non-touch pre-scroll raises
     * it and a stop clears it.
     */
    var isFlinging = false
    private var scrollBlocked = false

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        ev: MotionEvent
    ): Boolean {
        // This is a snapshot taken per intercepted event: a touch during a fling blocks nested
        // scrolling until the next stop, and a touch with no fling unblocks it. The event still
        // reaches the base class either way.
        scrollBlocked = isFlinging

        return super.onInterceptTouchEvent(parent, child, ev)
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        // A blocked pass is dropped whole, so leftover unconsumed deltas cannot move the bar
        // either.
        if (!scrollBlocked) {
            super.onNestedScroll(
                coordinatorLayout,
                child,
                target,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                type
            )
        }
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        if (type == ViewCompat.TYPE_NON_TOUCH) { //type区分滑动事件类型，TYPE_TOUCH：手触发 TYPE_NON_TOUCH：fling引起
            // The flag is raised before the block check, so a fling is recorded even while
            // scrolling is blocked.
            isFlinging = true
        }

        // When skipped, consumed is left untouched, so the scrolling child keeps the whole delta.
        if (!scrollBlocked) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }
    }

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        return super.onStartNestedScroll(parent, child, directTargetChild, target, axes, type)
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        type: Int
    ) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
        // Any stop, touch or fling type, clears both flags so the next gesture starts unblocked.
        isFlinging = false
        scrollBlocked = false
    }
}
