/*
 * Displays message categories. Each row shows a name, the latest message, a time, an unread badge
 * and an icon taken from a FirstCategoryMessage.Message item. View type 8888 instead gets the
 * empty placeholder layout and holder. The type comes from each item's viewType, and onViewHolder
 * and onViewHolderLayout must keep the same mapping.
 */
package com.galnera.hlife.main.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galnera.hlife.R
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.common.manager.ImageLoader
import com.galnera.hlife.main.adapter.holder.EmptyViewHolder
import com.galnera.hlife.main.data.FirstCategoryMessage
import com.component.uibase.recycler.UiBaseAdapter
import com.component.uibase.recycler.UiBaseViewHolder

class MessageListAdapter<T : BaseItemBean> : UiBaseAdapter<T>() {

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
        return when (viewType) {
            // Must match the 8888 branch in onViewHolderLayout, so EmptyViewHolder gets
            // item_empty_layout.
            8888 -> {
                EmptyViewHolder(itemView)
            }
            else -> {
                ViewHolder(itemView)
            }
        }
    }

    override fun onViewHolderLayout(viewType: Int): Int {
        return when (viewType) {
            8888 -> {
                R.layout.item_empty_layout
            }
            else -> {
                R.layout.item_message
            }
        }
    }

    class ViewHolder(rootView: View) : UiBaseViewHolder<Any?>(rootView) {

        /**
         * The !! makes a missing id throw when the holder is built, not later during binding.
         */
        private val nameView: TextView = rootView.findViewById(R.id.name_view)!!
        private val timeView: TextView = rootView.findViewById(R.id.time_view)!!
        private val messageView: TextView = rootView.findViewById(R.id.message_view)!!
        private val unreadView: TextView = rootView.findViewById(R.id.unread_view)!!
        private val iconView: ImageView = rootView.findViewById(R.id.avatar_view)!!

        override fun updateView(item: Any?, pos: Int) {
            // A null item passes the cast and clears the three text fields. An item of another
            // class throws ClassCastException.
            val messageData: FirstCategoryMessage.Message? = item as FirstCategoryMessage.Message?
            nameView.text = messageData?.firstCategoryName
            messageView.text = messageData?.latestMessage
            timeView.text = messageData?.datetime
            // A null count counts as 0. The badge appears only above zero, e.g. 3 shows "3", while
            // 0 or null sets it to GONE so it takes no space.
            val unreadCount = messageData?.unreadMessageNum ?: 0
            if (unreadCount > 0) {
                unreadView.visibility = View.VISIBLE
                unreadView.text = unreadCount.toString()
            } else {
                unreadView.visibility = View.GONE
            }
            // The icon value is passed to ImageLoader as is, even when it is null.
            ImageLoader.loadImage(iconView, messageData?.firstCategoryIcon)
        }

    }

}
