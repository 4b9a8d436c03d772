/*
 * Lists home group entries. viewType 1 is an empty-state row that shows the item's emptyText, and
 * every other type uses the normal group layout with HomeGroupViewHolder.
 */
package com.galnera.hlife.main.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galnera.hlife.R
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.main.adapter.holder.HomeGroupViewHolder
import com.galnera.hlife.main.data.HomeGroupItemData
import com.component.uibase.recycler.UiBaseAdapter
import com.component.uibase.recycler.UiBaseViewHolder

class HomeGroupAdapter<T : BaseItemBean> : UiBaseAdapter<T>() {

    var items: MutableList<T> = arrayListOf()

    override fun getItemViewType(position: Int): Int = items[position].viewType()

    override fun getDataList(): MutableList<T> = items

    override fun onViewHolderLayout(viewType: Int): Int = when (viewType) {

        1 -> R.layout.item_empty_home_groups

        else -> R.layout.item_home_group
    }

    /**
     * Must match onViewHolderLayout: type 1 pairs the empty layout with EmptyViewHolder, and
     * everything else pairs the group layout with HomeGroupViewHolder.
     */
    override fun onViewHolder(viewType: Int, convertView: View): RecyclerView.ViewHolder = when (viewType) {
        1 -> EmptyViewHolder(convertView)

        else -> HomeGroupViewHolder(convertView)
    }

    class EmptyViewHolder(viewItem: View) : UiBaseViewHolder<Any?>(viewItem) {

        /**
         * Nullable lookup; if the layout has no tv_empty, updateView's safe call just skips
         * setting the text.
         */
        val emptyTextView = viewItem.findViewById<TextView>(R.id.tv_empty)

        override fun updateView(data: Any?, position: Int) {
            super.updateView(data, position)
            // Type-1 rows must hold a HomeGroupItemData or null; a null item sets the text to
            // null.
            emptyTextView?.text = (data as HomeGroupItemData?)?.emptyText
        }
    }
}
