/*
 * Binds a home feed block: title and see-more text, and a nested list driven by contentAdapter,
 * which BlocksUpdateTask receives with this holder and the block when it is posted on the recycler
 * view. Click handlers are set once in init and read the inherited itemData when clicked, so they
 * act on the block bound at that moment.
 */
package com.galnera.hlife.main.adapter.holder

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.home.feed.item.BlocksUpdateTask
import app.home.jump.JumpRouter
import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.main.adapter.BlocksContentAdapter
import com.galnera.hlife.main.data.HomeData
import com.component.uibase.recycler.UiBaseViewHolder
import com.component.uibase.utils.setClickWithLimit

class HomeBlocksViewHolder(itemView: View): UiBaseViewHolder<Any?>(itemView) {
    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
    private val titleView: TextView = itemView.findViewById(R.id.block_title)
    private val seeMoreView: TextView = itemView.findViewById(R.id.see_more)
    @JvmField val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view)

    @JvmField val contentAdapter: BlocksContentAdapter = BlocksContentAdapter()
    /**
     * One router per holder, shared by the see-more and content click paths.
     */
    private val jumpHandler = JumpRouter()


    init {
        seeMoreView.setClickWithLimit {
            AnalyticsTracker.event("moreClick", ApiRequestParam().addParam("blockType", (itemData as HomeData.Block?)?.blockType).addParam("moreText", (itemData as HomeData.Block?)?.seeMore))
            // Uses the clicked view's context, which may be null, unlike the content click, which
            // uses itemView's context.
            jumpHandler.openPage(it?.context, (itemData as HomeData.Block?)?.jumpType, (itemData as HomeData.Block?)?.jumpContent)
        }

        contentAdapter.onItemClickListener = { bean, pos ->
            AnalyticsTracker.event("contentClick", ApiRequestParam()
                .addParam("blockType", (itemData as HomeData.Block?)?.blockType)
                .addParam("index", pos + 1)
                .addParam("id", bean.itemId)
                .addParam("title", bean.itemName))

            jumpHandler.openPage(itemView.context, bean.jumpType, bean.jumpContent)
        }
    }

    override fun updateView(o: Any?, position: Int) {
        val itemData = o as HomeData.Block?
        super.updateView(o, position)
        titleView.text = itemData?.blockTitle
        // isNullOrEmpty is true for a null block as well, so a null block hides both the title and
        // the see-more view.
        titleView.isVisible = !itemData?.blockTitle.isNullOrEmpty()
        seeMoreView.text = itemData?.seeMore
        seeMoreView.isVisible = !itemData?.seeMore.isNullOrEmpty()
        recyclerView.post(BlocksUpdateTask(this, itemData))
    }
}
