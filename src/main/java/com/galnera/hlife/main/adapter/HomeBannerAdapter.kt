/*
 * Binds banner pages for the youth banner library. Each page inflates one image layout, loads the
 * item's image center-cropped and sends taps, through setClickWithLimit, to onBannerClick with the
 * bound item.
 */
package com.galnera.hlife.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galnera.hlife.R
import com.galnera.hlife.base.BaseBean
import com.galnera.hlife.common.manager.ImageLoader
import com.galnera.hlife.main.data.HomeData
import com.component.uibase.utils.setClickWithLimit
import com.youth.banner.adapter.BannerAdapter

class HomeBannerAdapter<T : BaseBean>(data: MutableList<T>) :
    BannerAdapter<T, RecyclerView.ViewHolder>(data) {

    /**
     * Defaults to a no-op, so the click handler needs no null check.
     */
    var onBannerClick: (T) -> Unit = {}

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_home_banner, parent, false)
        return HomeBannerHolder(view)
    }

    override fun onBindView(holder: RecyclerView.ViewHolder?, data: T, position: Int, size: Int) {
        val bannerHolder = holder as HomeBannerHolder
        // T is bounded by BaseBean and data is non-null, so this safe cast always succeeds.
        val item = data as? BaseBean
        // The listener is set again on every bind, so a recycled holder reports the item it now
        // shows.
        holder.itemView?.setClickWithLimit {
            item?.apply { onBannerClick.invoke(data) }
        }

        // Only HomeData.Banner items carry an image; any other BaseBean type hands the loader an
        // empty string.
        ImageLoader.loadImageCenterCrop(bannerHolder.image, (item as? HomeData.Banner)?.image ?: "")
    }
}
