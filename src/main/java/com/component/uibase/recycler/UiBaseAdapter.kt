/*
 * Base RecyclerView adapter where subclasses supply the list, a layout id for each view type and a
 * holder factory. Binding passes each item and its position to the holder's updateView and gives
 * the holder the shared child-view click callback. When an item click listener is set, binding
 * also attaches a rate-limited click that looks up the item when the click happens.
 */
package com.component.uibase.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.component.uibase.utils.setClickWithLimit

abstract class UiBaseAdapter<T> : RecyclerView.Adapter<UiBaseViewHolder<T>>() {
    var onItemClickListener: ((T, Int) -> Unit)? = null
    var onItemChildViewClickListener: ((T, Int, Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return getDataList().size
    }

    override fun onBindViewHolder(holder: UiBaseViewHolder<T>, position: Int) {
        holder.updateView(getDataList()[position], position)
        holder.onItemChildViewClickListener = onItemChildViewClickListener
        onItemClickListener?.let { listener ->
            holder.itemView.setClickWithLimit {
                val currentPosition = holder.adapterPosition
                // The current position can be missing or out of range while the list changes, so such
                // clicks are ignored instead of throwing.
                if (currentPosition < 0 || currentPosition >= getDataList().size) {
                    return@setClickWithLimit
                }
                listener.invoke(getDataList()[currentPosition], currentPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UiBaseViewHolder<T> {
        // A layout id of 0 yields an EmptyViewHolder on a bare View, so that view type shows
        // nothing.
        return if (onViewHolderLayout(viewType) == 0) {
            EmptyViewHolder(View(parent.context))
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(onViewHolderLayout(viewType), parent, false)
            // The factory result is cast without a check, so it must be a non-null
            // UiBaseViewHolder or the cast throws.
            onViewHolder(viewType, view) as UiBaseViewHolder<T>
        }
    }

    abstract fun getDataList(): List<T>

    abstract fun onViewHolderLayout(viewType: Int): Int
    abstract fun onViewHolder(viewType: Int, itemView: View): RecyclerView.ViewHolder?
}
