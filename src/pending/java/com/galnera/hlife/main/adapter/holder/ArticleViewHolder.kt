/*
 * Wires click handling for an article card once, in init: the three emoji views report to
 * childClickListener, while like, more, share and link clicks report to
 * onItemChildViewClickListener with the clicked view's id. updateView casts the item to
 * ArticleItemData and returns early when there is no post data.
 */
package com.galnera.hlife.main.adapter.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.home.feed.item.ArticleLongClickListener
import com.galnera.hlife.R
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.main.data.ArticleItemData
import com.component.uibase.recycler.UiBaseViewHolder
import com.component.uibase.utils.setClickWithLimit

class ArticleViewHolder(itemView: View) : UiBaseViewHolder<Any?>(itemView) {
    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

    private val layoutLink: ViewGroup = itemView.findViewById(R.id.layout_link)
    /**
     * Kept in order, first to third topic view.
     */
    private val topicViews: MutableList<TextView> =   // 话题
        mutableListOf(
            itemView.findViewById(R.id.tvTopic1),
            itemView.findViewById(R.id.tvTopic2),
            itemView.findViewById(R.id.tvTopic3)
        )
    private val likeText: TextView = itemView.findViewById(R.id.like_view)
    private val moreView: View = itemView.findViewById(R.id.layout_more)  // 更多
    private val shareView: TextView = itemView.findViewById(R.id.share_more)
    /**
     * Set by the owner; while it is null, emoji clicks do nothing.
     */
    var childClickListener:((itemData:BaseItemBean?, view:View, position:Int) -> Unit)? = null

    private val emojiViews: MutableList<TextView> =    // emoji
        mutableListOf(
            itemView.findViewById(R.id.tvEmoji1),
            itemView.findViewById(R.id.tvEmoji2),
            itemView.findViewById(R.id.tvEmoji3))

    init {
        emojiViews.forEach {
            // Every emoji passes likeText as the view, not itself, with the inherited itemData and
            // itemPosition read at click time.
            it.setClickWithLimit { childClickListener?.invoke(itemData as BaseItemBean?, likeText, itemPosition)}
        }

        // The long-press handler is given the holder itself.
        likeText.setOnLongClickListener(ArticleLongClickListener(this))

        // A null clicked view is reported as id 0.
        likeText.setClickWithLimit{ onItemChildViewClickListener?.invoke(itemData, it?.id ?: 0, itemPosition)}
        moreView.setClickWithLimit{ onItemChildViewClickListener?.invoke(itemData, it?.id ?: 0, itemPosition)}
        shareView.setClickWithLimit{ onItemChildViewClickListener?.invoke(itemData, it?.id ?: 0, itemPosition)}
        layoutLink.setClickWithLimit{ onItemChildViewClickListener?.invoke(itemData, it?.id ?: 0, itemPosition)}
    }

    override fun updateView(item: Any?, position: Int) {
        val itemData = item as ArticleItemData?
        super.updateView(item, position)
        val news = itemData?.postData ?: return

    }

}
