/*
 * A classic refresh header that remembers the latest refresh state it is told about, while passing
 * every state change and drag movement on to the base header unchanged.
 */
package com.galnera.hlife.main.view

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

class SecondFloorClassicsHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ClassicsHeader(context, attrs) {
    private var state = RefreshState.None
    private var openFloor = false

    var openSecondFloor: (() -> Unit) = {}
    private var callback = false


    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // Stored before delegating, so state always holds the newest state even while the base
        // header handles it.
        state = newState
        super.onStateChanged(refreshLayout, oldState, newState)
    }


    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight)
    }

}
