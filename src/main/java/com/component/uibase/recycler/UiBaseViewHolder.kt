/*
 * Base holder that remembers the last bound item and position, with NO_POSITION before the first
 * bind; subclasses overriding updateView should call super to keep these.
 */
package com.component.uibase.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class UiBaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var onItemChildViewClickListener: ((T, Int, Int) -> Unit)? = null
    var itemData: T? = null
    var itemPosition = RecyclerView.NO_POSITION

    open fun updateView(itemData: T?, itemPosition: Int) {
        this.itemData = itemData
        this.itemPosition = itemPosition
    }
}
