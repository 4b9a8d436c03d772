/*
 * Sizes a block content image from the parent width and the item count, then posts
 * BlackContentImageTask with this holder and the item to run from the image view's queue after the
 * new sizes are set.
 */
package com.galnera.hlife.main.adapter.holder

import android.view.View
import android.widget.ImageView
import app.home.feed.item.BlackContentImageTask
import com.component.uibase.utils.dp2px
import com.galnera.hlife.R
import com.galnera.hlife.main.data.HomeData
import com.component.uibase.recycler.UiBaseViewHolder

class BlocksContentDiscountViewHolder(itemView: View): UiBaseViewHolder<Any?>(itemView) {
    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
    @JvmField val imageView: ImageView = itemView.findViewById(R.id.image_view)
    @JvmField val smallMargin: Int = dp2px(5.0f)
    private val largeMargin: Int = dp2px(20.0f)

    override fun updateView(o: Any?, position: Int) {
        val itemData = o as HomeData.BlackContent?
        super.updateView(o, position)
        // For parentViewWidth 344 px and smallMargin 10 px, one item is 324 wide and 324*110/334 =
        // 106 high, by integer division.
        if (itemData?.itemCount == 1) {
            imageView.layoutParams.width = (itemData.parentViewWidth - smallMargin * 2)
            imageView.layoutParams.height = (itemData.parentViewWidth - smallMargin * 2) * 110 / 334
        } else if (itemData?.itemCount == 2) {
            imageView.layoutParams.width = (itemData.parentViewWidth - smallMargin * 4) / 2
            imageView.layoutParams.height = (itemData.parentViewWidth - smallMargin * 4) / 2 * 110 / 160
        } else {
            // Any other count lands here, and so does a null item, which is sized from a parent
            // width of 0.
            imageView.layoutParams.width = ((itemData?.parentViewWidth?:0) - smallMargin * 6 - largeMargin) / 2
            imageView.layoutParams.height = ((itemData?.parentViewWidth?:0) - smallMargin * 6 - largeMargin) / 2 * 110 / 152
        }

        imageView.post(BlackContentImageTask(this,itemData))

    }

}
