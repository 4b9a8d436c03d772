/*
 * Binds a feed advertisement into a list row in one of two ways, chosen by the item's isCustomAd
 * flag. Custom ads are drawn here: the cover image and title come from the item itself, and taps
 * on the cover go to FeedAdClickListener with this holder and the item. Other ads pass the cover
 * view and the ad container to the item's nativeAdData, which binds the views, the image and an
 * event listener itself. The close callback must be assigned before updateView runs, because it is
 * only attached to the close button while binding.
 */
package com.galnera.hlife.main.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.home.feed.item.FeedAdClickInvoker
import app.home.feed.item.FeedAdClickListener
import app.home.feed.item.FeedAdListener
import app.home.jump.JumpRouter
import com.galnera.hlife.R
import com.galnera.hlife.common.manager.ImageLoader
import com.galnera.hlife.main.data.FeedAdData
import com.galnera.hlife.view.ProportionFrameLayout
import com.component.uibase.recycler.UiBaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.qq.e.ads.nativ.widget.NativeAdContainer

/**
 * 信息流广告
 */
class HomeFeedAdViewHolder(itemView: View) : UiBaseViewHolder<Any?>(itemView) {
    companion object {
        const val VIEW_TYPE = 0
    }

    val titleView: TextView
    val coverImage: ShapeableImageView
    val adContainer: NativeAdContainer
    val closeButton: ImageView
    /**
     * Read only inside updateView. When it is null, the close button keeps whatever click listener
     * an earlier bind gave it.
     */
    var onCloseListener: (() -> Unit)? = null

    val clickTracker = JumpRouter()

    init {
        val imageProportionFrame = itemView.findViewById<ProportionFrameLayout>(R.id.imageFrame)
        adContainer = itemView.findViewById<NativeAdContainer>(R.id.adContainer)!!
        coverImage = itemView.findViewById<ShapeableImageView>(R.id.coverImage)!!
        titleView = itemView.findViewById<TextView>(R.id.titleView)!!
        closeButton = itemView.findViewById<ImageView>(R.id.closeButton)!!
    }

    override fun updateView(data: Any?, position: Int) {
        // A null item still reaches super.updateView before the early return below, so the base
        // class is told about the empty bind.
        val item = data as FeedAdData?
        super.updateView(item, position)
        item ?: return
        onCloseListener?.let {
            closeButton.setOnClickListener(FeedAdClickInvoker(it))
        }
        if (item.isCustomAd) {
            ImageLoader.loadImage(coverImage, item.image)
            coverImage.setOnClickListener(FeedAdClickListener(this,item))
            titleView.text = item.title
        } else {
            // With no native ad data, nothing is bound, and the title and cover keep what the row
            // showed before.
            item.nativeAdData ?: return
            titleView.text = item.nativeAdData?.title
            // The cover is the single entry in both lists handed to the native ad object below.
            val clickableViews: MutableList<View> = ArrayList<View>()
            val imageViews = ArrayList<ImageView>()
            imageViews.add(coverImage)
            clickableViews.add(coverImage)
            item.nativeAdData?.bindAdToView(itemView.context, adContainer, null, clickableViews)
            item.nativeAdData?.bindImageViews(imageViews, 0)
            item.nativeAdData?.setNativeAdEventListener(FeedAdListener())
        }
    }
}
