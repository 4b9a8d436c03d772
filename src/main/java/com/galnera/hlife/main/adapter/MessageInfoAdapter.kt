/*
 * Binds message items whose own viewType picks both the holder and the layout. Type 1 is a reply
 * row, 3 a text row, the ItemEmpty and ItemLine constants give the empty and line rows, and any
 * other value falls back to the placard row. onViewHolder and onViewHolderLayout must map each
 * type the same way, so the holder finds the views it expects in the inflated layout.
 */
package com.galnera.hlife.main.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galnera.hlife.R
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.data.ItemEmpty
import com.galnera.hlife.data.ItemLine
import com.galnera.hlife.main.adapter.holder.EmptyViewHolder
import com.galnera.hlife.main.adapter.holder.MessagePlacardHolder
import com.galnera.hlife.main.adapter.holder.MessageReplyHolder
import com.galnera.hlife.main.adapter.holder.MessageTextHolder
import com.component.uibase.recycler.UiBaseAdapter
import com.component.uibase.recycler.UiBaseViewHolder

class MessageInfoAdapter<T : BaseItemBean> : UiBaseAdapter<T>() {

    /**
     * getDataList returns this very list, so the base adapter reads it directly. Reassigning the
     * var changes which list it sees.
     */
    var items = mutableListOf<T>()

    override fun getDataList(): MutableList<T> {
        return items
    }

    /**
     * The position must be inside items. The item alone decides its row type.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType()
    }

    override fun onViewHolder(viewType: Int, itemView: View): RecyclerView.ViewHolder {
        // A when picks the first matching branch, so if a constant equals 1 or 3, the reply or
        // text branch wins. onViewHolderLayout has the same order, so the two still agree.
        return when (viewType) {
            1 -> MessageReplyHolder(itemView)
            3 -> MessageTextHolder(itemView)
            ItemEmpty.VIEW_TYPE -> EmptyViewHolder(itemView)
            ItemLine.VIEW_TYPE -> LineViewHolder(itemView)
            else -> MessagePlacardHolder(itemView)
        }
    }

    override fun onViewHolderLayout(viewType: Int): Int {
        return when (viewType) {
            1 -> {
                R.layout.item_message_reply
            }
            3 -> {
                R.layout.item_message_text
            }
            ItemEmpty.VIEW_TYPE -> {
                R.layout.item_empty_layout
            }
            ItemLine.VIEW_TYPE -> {
                R.layout.item_line_product_layout
            }
            else -> {
                R.layout.item_message_placard
            }
        }
    }

    /**
     * Casts the item to ItemLine and sets nothing, so the row shows its layout as inflated.
     */
    class LineViewHolder(rootView: View) : UiBaseViewHolder<Any?>(rootView) {
        override fun updateView(item: Any?, pos: Int) {
            val lineData: ItemLine = item as ItemLine
        }

    }

}
