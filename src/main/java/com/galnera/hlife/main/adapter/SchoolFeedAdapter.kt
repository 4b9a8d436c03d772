/*
 * Feeds a staggered-grid RecyclerView from items. Each item's viewType() selects both a holder in
 * onViewHolder and a layout in onViewHolderLayout, and any unmatched type falls through to a feed
 * post in both. On bind, ad holders get a close listener that reports the ad's position through
 * onViewGroupPublishClickListener. When a holder is attached, joined-circle, empty and divider
 * rows are stretched across every grid column.
 */
package com.galnera.hlife.main.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.galnera.hlife.R
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.data.ItemEmpty
import com.galnera.hlife.data.ItemLine
import com.galnera.hlife.main.adapter.holder.HomeFeedAdViewHolder
import com.galnera.hlife.main.adapter.holder.HomeFeedViewHolder
import com.galnera.hlife.main.adapter.holder.HomeMyAddedGroupViewHolder
import com.component.uibase.recycler.UiBaseAdapter
import com.component.uibase.recycler.UiBaseViewHolder
import com.galnera.hlife.main.data.FeedAdData

/**
 * 学校圈
 */
class SchoolFeedAdapter<T: BaseItemBean>: UiBaseAdapter<T>() {

    /**
     * Receives the adapter position of an ad whose close action fires; while it is null, this
     * adapter gives ad holders no close listener.
     */
    var onViewGroupPublishClickListener: ((Int) -> Unit)? = null

    /**
     * getDataList returns this same list, so the base adapter and this class read and change one
     * shared list.
     */
    var items: MutableList<T> = mutableListOf()

    override fun getDataList(): MutableList<T> {
        return items
    }

    override fun getItemViewType(position: Int): Int {
        // A position outside items yields 0, which matches no case below, so it gets the post
        // holder and layout.
        return items.getOrNull(position)?.viewType() ?: 0
    }

    /**
     * Each view type handled here needs a matching case in onViewHolderLayout; otherwise the
     * holder is built over the post layout.
     */
    override fun onViewHolder(viewType: Int, itemView: View): RecyclerView.ViewHolder {
        // 2：已加入的圈子，1234：广告，8888：空，9999：分割线
        val holder: RecyclerView.ViewHolder = when(viewType){
            FeedAdData.AD_TYPE -> HomeFeedAdViewHolder(itemView)
            2 -> HomeMyAddedGroupViewHolder(
                itemView)
            ItemEmpty.VIEW_TYPE -> EmptyViewHolder(itemView)
            ItemLine.VIEW_TYPE->LineViewHolder(itemView)
            else -> {
                HomeFeedViewHolder(itemView)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: UiBaseViewHolder<T>, position: Int) {
        // The close listener is wired only for ad items (1234) and only while onViewGroupPublishClickListener
        // is set. It reports the holder's current position, and ignores a close while that is missing
        // or out of range.
        onViewGroupPublishClickListener?.also { onClick->
            items[position]?.also { data->
                when(data.viewType()) {
                    FeedAdData.AD_TYPE -> {
                        (holder as? HomeFeedAdViewHolder)?.onCloseListener = {
                            holder.adapterPosition.takeIf { it in items.indices }?.let(onClick)
                        }
                    }
                }
            }
        }
        super.onBindViewHolder(holder, position)
    }

    override fun onViewHolderLayout(viewType: Int): Int {
        return when (viewType) {
            2 -> R.layout.item_feed_added_group
            FeedAdData.AD_TYPE -> R.layout.item_feed_ad
            ItemEmpty.VIEW_TYPE -> R.layout.item_feed_empty
            ItemLine.VIEW_TYPE -> R.layout.item_feed_line
            else -> R.layout.item_feed_post
        }
    }

    /**
     * Span is decided at attach time because only then are the item's layout params available.
     */
    override fun onViewAttachedToWindow(holder: UiBaseViewHolder<T>) {
        super.onViewAttachedToWindow(holder)
        try {
            kotlin.runCatching {
                // Uses layoutPosition, the position the item occupies in the current layout.
                val itemViewType = getItemViewType(holder.layoutPosition)
                // 这些条目在瀑布流中占满整行
                if(itemViewType == 2 || itemViewType == ItemEmpty.VIEW_TYPE ||
                    itemViewType == ItemLine.VIEW_TYPE){
                    ((holder.itemView.layoutParams) as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan =
                        true
                }
            }.onFailure { e->
                e.printStackTrace()
            }
        }catch (e: Throwable){
            // Any failure is printed and ignored, so attaching a view never crashes the list.
            e.printStackTrace()
        }
    }

    /**
     * Shows the empty item's text in tvTitle; a null item sets the text to null, and a layout
     * without tvTitle is skipped.
     */
    class EmptyViewHolder(itemView: View) : UiBaseViewHolder<ItemEmpty>(itemView){
        val textView = itemView.findViewById<TextView>(R.id.tvTitle)
        override fun updateView(o: ItemEmpty?, position: Int) {
            super.updateView(o, position)
            textView?.text = o?.text
        }
    }

    class LineViewHolder(itemView: View) : UiBaseViewHolder<ItemLine>(itemView){
        /**
         * Adds nothing to the base update; the divider's look comes from its layout alone.
         */
        override fun updateView(itemData: ItemLine?, position: Int) {
            super.updateView(itemData, position)
        }
    }
}
