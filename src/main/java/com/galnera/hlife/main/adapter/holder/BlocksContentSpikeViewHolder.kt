/*
 * Sizes a spike block tile as a third of the parent width, gives that width to the left container
 * and to a square content container, then posts SpikeBindTask with this holder and the item on the
 * content container's queue.
 */
package com.galnera.hlife.main.adapter.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.home.feed.item.SpikeBindTask
import com.component.uibase.utils.dp2px
import com.galnera.hlife.R
import com.galnera.hlife.main.data.HomeData
import com.component.uibase.recycler.UiBaseViewHolder

class BlocksContentSpikeViewHolder(itemView: View): UiBaseViewHolder<Any?>(itemView) {
    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
    private val leftContainer: ViewGroup = itemView.findViewById(R.id.container)
    private val contentContainer: ViewGroup = itemView.findViewById(R.id.content_container)
    @JvmField val imageView: ImageView = itemView.findViewById(R.id.image_view)
    private val titleView: TextView = itemView.findViewById(R.id.title_view)
    @JvmField val priceView: TextView = itemView.findViewById(R.id.price_view)
    @JvmField val subtitleView: TextView = itemView.findViewById(R.id.subtitle_view)
    @JvmField val tvPosition: TextView = itemView.findViewById(R.id.tv_position)

    /**
     * 30 dp in pixels, subtracted once from the parent width before it is divided by three.
     */
    private val largeMargin: Int = dp2px(30.0f)
    @JvmField val smallMargin: Int = dp2px(5.0f)


    override fun updateView(o: Any?, position: Int) {
        val itemData = o as HomeData.BlackContent?
        super.updateView(o, position)
        // With parentViewWidth 360 px and largeMargin 60 px, each tile is (360-60)/3 = 100 px; a
        // null item is sized from a width of 0.
        val itemWidth = ((itemData?.parentViewWidth?:0) - largeMargin) / 3
        leftContainer.layoutParams.width = itemWidth
        contentContainer.layoutParams.width = itemWidth
        contentContainer.layoutParams.height = itemWidth

        contentContainer.post(SpikeBindTask(this, itemData))
    }

}
