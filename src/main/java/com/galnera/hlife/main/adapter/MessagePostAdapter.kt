/*
 * Shows post messages as MessagePostHolder rows, with the empty placeholder for ItemEmpty items.
 * Each item's viewType chooses between them, and both overrides below must pick the same branch.
 */
package com.galnera.hlife.main.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galnera.hlife.R
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.data.ItemEmpty
import com.galnera.hlife.main.adapter.holder.EmptyViewHolder
import com.galnera.hlife.main.adapter.holder.MessagePostHolder
import com.component.uibase.recycler.UiBaseAdapter

/**
 * Type 8888 (ItemEmpty) shows the empty placeholder; every other type uses the message row.
 */
class MessagePostAdapter<T : BaseItemBean> : UiBaseAdapter<T>() {

    /**
     * getDataList returns this same list, and getItemViewType indexes it by position.
     */
    var items = mutableListOf<T>()

    override fun getDataList(): MutableList<T> {
        return items
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType()
    }

    override fun onViewHolder(viewType: Int, itemView: View): RecyclerView.ViewHolder {
        // Pairs with onViewHolderLayout: item_empty_layout goes with EmptyViewHolder,
        // item_message_post with MessagePostHolder.
        return if (viewType == ItemEmpty.VIEW_TYPE) EmptyViewHolder(itemView) else MessagePostHolder(itemView)
    }

    override fun onViewHolderLayout(viewType: Int): Int {
        return if (viewType == ItemEmpty.VIEW_TYPE) R.layout.item_empty_layout else R.layout.item_message_post
    }

}
