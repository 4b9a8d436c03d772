/*
 * Shows a post on the school wall feed. All click wiring is done once in init, and the handlers
 * read itemData and itemPosition from the base holder only when a tap happens. Emoji taps go to
 * onLikeClickListener. Taps on a grid image go to onChildClickListener. Like, more and share taps
 * go to the inherited onItemChildViewClickListener with the id of the view that was tapped. A long
 * press on the like count goes to SchoolWallLongClickListener. The body text switches between
 * three lines and the full text, and the choice is stored in the item's fullText flag.
 */
package com.galnera.hlife.main.adapter.holder

import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import com.galnera.hlife.R
import com.galnera.hlife.base.BaseItemBean
import app.home.feed.item.SchoolWallLongClickListener
import com.galnera.hlife.main.data.PostsItemData
import com.galnera.hlife.main.view.NineGridLayout
import com.component.uibase.recycler.UiBaseViewHolder
import com.component.uibase.utils.setClickWithLimit
import com.google.android.material.imageview.ShapeableImageView

class SchoolWallViewHolder(itemView: View) : UiBaseViewHolder<Any?>(itemView) {

    private val gridLayout = itemView.findViewById<NineGridLayout>(R.id.view_nine_grid)
    private val dividerView = itemView.findViewById<Space>(R.id.view_divider)
    private val avatarView = itemView.findViewById<ShapeableImageView>(R.id.img_user_avatar)
    private val userNameView = itemView.findViewById<TextView>(R.id.tv_user_name)
    private val createTimeView = itemView.findViewById<TextView>(R.id.tv_pub_time)

    private val contentTextView = itemView.findViewById<TextView>(R.id.tv_expand_collected)
    private val moreView = itemView.findViewById<View>(R.id.layout_item_pop)
    private val shareText = itemView.findViewById<TextView>(R.id.tv_share_count)
    private val likeText = itemView.findViewById<TextView>(R.id.tv_like_count)
    private val bodyText = itemView.findViewById<TextView>(R.id.tv_item_content)
    private val topicContainer = itemView.findViewById<ViewGroup>(R.id.layout_topic_container)
    /**
     * Holds the three fixed topic views, which are added in init.
     */
    private val topicViews = mutableListOf<TextView>()
    private val emojiContainer = itemView.findViewById<ViewGroup>(R.id.layout_emoji_container)
    private val emojiViews = mutableListOf<TextView>()


    init {
        topicViews.add(itemView.findViewById<TextView>(R.id.tvTopic1))
        topicViews.add(itemView.findViewById<TextView>(R.id.tvTopic2))
        topicViews.add(itemView.findViewById<TextView>(R.id.tvTopic3))

        emojiViews.add(itemView.findViewById<TextView>(R.id.tvEmoji1))
        emojiViews.add(itemView.findViewById<TextView>(R.id.tvEmoji2))
        emojiViews.add(itemView.findViewById<TextView>(R.id.tvEmoji3))
        // Each of the three emoji views passes likeText, not itself, as the view argument, so the
        // listener always gets the like count view.
        for (emoji in emojiViews){
            emoji.setClickWithLimit {
                // If itemData is not a BaseItemBean, this cast throws at tap time. If
                // onLikeClickListener is unset, the tap does nothing.
                onLikeClickListener?.invoke(itemData as BaseItemBean?,likeText,itemPosition)
            }
        }

        // position is the tapped child's index inside the grid, not the adapter position. It is
        // forwarded together with that child view.
        gridLayout.setOnChildViewClick { position, itemView ->
            onChildClickListener?.invoke(itemData as PostsItemData?,position,itemView)
        }
        likeText.setOnLongClickListener(SchoolWallLongClickListener(this))
        // Like, more and share share one callback, and the view id tells them apart. If no view is
        // given, the id falls back to 0.
        likeText.setClickWithLimit {
            onItemChildViewClickListener?.invoke(itemData,it?.id ?: 0,itemPosition)
        }
        moreView.setClickWithLimit {
            onItemChildViewClickListener?.invoke(itemData,it?.id ?: 0,itemPosition)
        }
        shareText.setClickWithLimit {
            onItemChildViewClickListener?.invoke(itemData,it?.id ?: 0,itemPosition)
        }
        // Toggles the post body between collapsed (3 lines) and full text
        contentTextView.setClickWithLimit {
            // The switch depends only on maxLines: exactly 3 expands, and any other value
            // collapses. For example, the first tap at 3 lines sets 99 and the collapse label, and
            // the next tap sets 3 again.
            if (this.bodyText.maxLines == 3){
                this.bodyText.maxLines = 99
                (itemData as PostsItemData?)?.fullText = true
                this.contentTextView.text = "收起"
            }else{
                this.bodyText.maxLines = 3
                (itemData as PostsItemData?)?.fullText = false
                this.contentTextView.text = "全文"
            }

        }
    }

    override fun updateView(item: Any?, position: Int) {
        val data = item as PostsItemData?
        super.updateView(data, position)
        data?.postData
    }

    /**
     * These are set after construction. While they are null, the safe calls in init ignore the
     * taps.
     */
    var onChildClickListener:((PostsItemData?,Int,View) -> Unit)? = null
    var onLikeClickListener:((BaseItemBean?,View,Int)->Unit)? = null


    companion object{
        const val DEFAULT_TYPE = 0
    }
}
