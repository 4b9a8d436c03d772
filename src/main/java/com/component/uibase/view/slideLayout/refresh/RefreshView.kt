/*
 * Declares what a refresh view exposes: its View, height and drag updates, loading, reset, restore
 * and state queries.
 */
package com.component.uibase.view.slideLayout.refresh

import android.view.View

interface RefreshView {
    fun updateVisibleHeight(height: Int)
    fun updateDragging(fraction: Float)
    fun startLoading()
    fun getView(): View
    fun canRefresh(): Boolean
    fun canDrag(): Boolean
    fun isLoading(): Boolean
    fun isRestore(): Boolean
    fun reset()
    fun restore()
}
