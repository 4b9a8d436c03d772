/*
 * Binds a community group row: the name, the follower and view counts on one line, a follow button
 * whose text and colours follow the follow status, and up to three cover thumbnails. The
 * thumbnails are filled from the group's images in order, and slots past the image count are
 * hidden. Taps on the follow button go to the base class's child-click listener with the current
 * item and position, so the follow action is handled by whoever sets that listener.
 */
package com.galnera.hlife.main.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galnera.hlife.R
import com.galnera.hlife.common.manager.ImageLoader
import com.galnera.hlife.main.data.BusinessConfigData
import com.galnera.hlife.main.data.HomeGroupItemData
import com.component.storage.mmkv.DataCacheManager
import com.component.uibase.recycler.UiBaseViewHolder
import com.component.uibase.utils.setClickWithLimit
import com.google.android.material.imageview.ShapeableImageView

/**
 * 社群
 */
class HomeGroupViewHolder(itemView: View) : UiBaseViewHolder<Any?>(itemView) {

    val nameView: TextView
    val followView: TextView
    val statsView: TextView
    /**
     * Three fixed slots, in layout order iv_cover_1 to iv_cover_3. The loop in updateView indexes
     * into this list.
     */
    val coverViews = ArrayList<ImageView>()

    init {
        val coverImage = itemView.findViewById<ShapeableImageView>(R.id.coverImage)
        nameView = itemView.findViewById<TextView>(R.id.groupName)!!
        followView = itemView.findViewById<TextView>(R.id.followView)!!
        statsView = itemView.findViewById<TextView>(R.id.statsView)!!
        coverViews.add(itemView.findViewById<ImageView>(R.id.iv_cover_1)!!)
        coverViews.add(itemView.findViewById<ImageView>(R.id.iv_cover_2)!!)
        coverViews.add(itemView.findViewById<ImageView>(R.id.iv_cover_3)!!)
        followView.setClickWithLimit() {
            onItemChildViewClickListener?.invoke(itemData, it?.id ?: 0, itemPosition)
        }
    }

    override fun updateView(data: Any?, position: Int) {
        val item = data as HomeGroupItemData?
        super.updateView(item, position)
        item ?: return
        item.itemData?.let {
            // A status of 0 means not followed and shows the pink follow label. Any other value
            // shows the grey followed label.
            if (it.status == 0) {
                followView.text = "关注"
                followView.setBackgroundResource(R.drawable.shape_follow_narmal)
                followView.setTextColor(ContextCompat.getColor(followView.context, R.color.pink_FF0082))
            } else {
                followView.text = "已关注"
                followView.setTextColor(ContextCompat.getColor(followView.context, R.color.gray_707070))
                followView.setBackgroundResource(R.drawable.shape_follow_followed)
            }
            nameView.text = it.name
            // The two counts share one line, separated by three spaces.
            statsView.text = "${it.attentionsText}   ${it.viewsText}"
            (0 until coverViews.size).forEach { index ->
                if (index >= (it.images?.size ?: 0)) {
                    coverViews[index].visibility = View.INVISIBLE
                } else {
                    coverViews[index].visibility = View.VISIBLE
                    val config: BusinessConfigData? = DataCacheManager.instance
                        .get("BUSINESS_CONFIG", null)
                    // Same suffix rule as the feed post cover: smallPicParams from the cached
                    // BUSINESS_CONFIG, else the default style, appended to each image URL.
                    val config2 = config?.commonConfig?.smallPicParams ?: "?x-oss-process=style/post_small"
                    ImageLoader.loadImage(coverViews[index], ImageLoader.getImageUrl(it.images?.get(index)?.imageUrl + config2), R.drawable.ic_image_holder)
                }
            }
        }
    }

}
