/*
 * Runs LinearLayoutManager's normal layout but catches any IndexOutOfBoundsException it throws,
 * printing the stack trace instead of crashing.
 */
package com.galnera.hlife.main.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 纵向LinearLayoutManager，数据在布局过程中变化时 RecyclerView 会抛出
 * IndexOutOfBoundsException（Inconsistency detected），这里捕获它，等下次布局再显示
 */
class FixLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // The failed pass is left as it is, and exceptions of other types still propagate.
            e.printStackTrace()
        }
    }
}
