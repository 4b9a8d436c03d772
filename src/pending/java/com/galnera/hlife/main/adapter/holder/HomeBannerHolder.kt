/*
 * Binds a home banner bean by storing it and building a banner adapter whose items load each
 * banner image center-cropped and register a click that hands this holder and the banner position
 * to BannerChildClickLambda; a null bean does nothing.
 */
package com.galnera.hlife.main.adapter.holder

import android.widget.ImageView
import app.home.feed.item.BannerChildClickLambda
import com.galnera.hlife.common.manager.ImageLoader
import com.galnera.hlife.main.data.HomeData
import com.galnera.hlife.main.model.HomeBannerBean
import com.component.uibase.recycler.UiBaseViewHolder
import com.component.uibase.utils.setClickWithLimit
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class HomeBannerHolder protected constructor()  : UiBaseViewHolder<Any?>(null) {
    var bannerBean: HomeBannerBean? = null

    override fun updateView(o: Any?, position: Int) {
        val bannerBean = o as HomeBannerBean?
        if (bannerBean != null) {
            // Stored before the throw below, so the field keeps the latest non-null bean.
            this.bannerBean = bannerBean
            object : BannerImageAdapter<HomeData.Banner>(bannerBean.banners) {
                override fun onBindView(holder: BannerImageHolder, data: HomeData.Banner?, position: Int, size: Int) {
                    val img = data?.image?:""
                    // An item view that is not an ImageView reaches the loader as null.
                    ImageLoader.loadImageCenterCrop(holder.itemView as? ImageView, img)
                    holder.itemView?.setClickWithLimit(callable = BannerChildClickLambda(this@HomeBannerHolder, position))
                }
            }
            // the adapter is never attached, binding always ends in a NullPointerException
            throw NullPointerException()
        }
    }

}
