/*
 * Maps each item's viewType() to a holder in onViewHolder and a layout in onViewHolderLayout, and
 * a type with no case gets the empty holder and layout. Wall and article holders have their click
 * listeners cleared as they are created. PublishViewHolder forwards taps on its publish view
 * through the holder's child-click listener.
 */
package com.galnera.hlife.main.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galnera.hlife.R
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.main.adapter.holder.ArticleViewHolder
import com.galnera.hlife.main.adapter.holder.EmptyViewHolder
import com.galnera.hlife.main.adapter.holder.RvFootViewHolder
import com.galnera.hlife.main.adapter.holder.SchoolWallViewHolder
import com.galnera.hlife.main.data.WallPublishItemBean
import com.component.uibase.recycler.UiBaseAdapter
import com.component.uibase.recycler.UiBaseViewHolder
import com.component.uibase.utils.setClickWithLimit

class SchoolWallAdapter<T: BaseItemBean>: UiBaseAdapter<T>() {

    /**
     * getDataList returns this list, so the base adapter works on the same instance.
     */
    var items: MutableList<T> = mutableListOf()

    override fun getDataList(): MutableList<T> {
        return items
    }

    override fun getItemViewType(position: Int): Int {
        // Has no range guard, so position must be within items.
        return items[position].viewType()
    }

    override fun onViewHolder(viewType: Int, itemView: View): RecyclerView.ViewHolder {
        // 1：表白墙，3：文章，-1：底部，2：发布
        val holder: RecyclerView.ViewHolder =when(viewType){
            1 -> {
                SchoolWallViewHolder(itemView).apply {
                    // These holders report no child or like clicks unless listeners are assigned
                    // to them later.
                    onChildClickListener = null
                    onLikeClickListener = null
                }
            }
            3 -> {
                ArticleViewHolder(itemView).apply {
                    childClickListener = null
                }
            }
            -1 -> {
                RvFootViewHolder(itemView)
            }
            2 -> {
                PublishViewHolder(itemView)
            }
            else -> {
                EmptyViewHolder(itemView)
            }
        }
        return holder
    }

    /**
     * Must stay in step with the view types in onViewHolder so each holder is built over the
     * layout it expects.
     */
    override fun onViewHolderLayout(viewType: Int): Int {
        return when (viewType) {
            -1 -> R.layout.rv_itme_foot
            2 -> R.layout.rv_item_wall_publish
            1 -> R.layout.rv_item_wall
            3 -> R.layout.rv_item_article
            else -> R.layout.rv_ite_empty
        }
    }

    class PublishViewHolder(itemView: View) : UiBaseViewHolder<WallPublishItemBean>(itemView) {

        val tvPublish = itemView.findViewById<View>(R.id.publishView)

        init {
            tvPublish.setClickWithLimit {
                // Passes the bound item, the fixed child id 0 and the item's position, and does
                // nothing when no listener is set.
                getOnItemChildViewClickListener()?.invoke(
                    getItemData(),
                    0,
                    getItemPosition()
                )
            }
        }
    }
}
