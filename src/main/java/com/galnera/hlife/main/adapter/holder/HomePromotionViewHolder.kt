/*
 * Binds an ActivityListData.ActivityData entry to a home card showing the cover, formatted view
 * count, title, optional tag, status badge and up to three avatar images. Each optional view gets
 * its visibility set on every bind in both branches. This means a holder bound again with other
 * data never keeps a label, badge or avatar from the earlier item.
 */
package com.galnera.hlife.main.adapter.holder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galnera.hlife.R
import com.galnera.hlife.common.manager.ImageLoader
import com.galnera.hlife.main.data.ActivityListData
import com.component.core.utils.StringUtils
import com.component.uibase.recycler.UiBaseViewHolder

/**
 * HomePromotionViewHolder
 *
 * 首页-促销活动的代理
 *
 * @constructor create 首页-促销活动的代理的ViewHolder
 *
 */
class HomePromotionViewHolder(
    itemView: View
) : UiBaseViewHolder<Any?>(itemView) {

    private val ivCover: ImageView = itemView.findViewById(R.id.iv_cover)!!
    private val tvLabel: TextView = itemView.findViewById(R.id.tv_label)!!
    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)!!
    private val tvViews: TextView = itemView.findViewById(R.id.tv_views)!!

    init {
        itemView.findViewById<TextView>(R.id.tv_join)
    }

    private val ivAvatarList: MutableList<ImageView> = mutableListOf()
    private val tvStatus: TextView = itemView.findViewById(R.id.tv_status)!!

    init {
        ivAvatarList.add(itemView.findViewById(R.id.ivHeader1)!!)
        ivAvatarList.add(itemView.findViewById(R.id.ivHeader2)!!)
        ivAvatarList.add(itemView.findViewById(R.id.ivHeader3)!!)
    }

    override fun updateView(data: Any?, position: Int) {
        super.updateView(data, position)
        (data as ActivityListData.ActivityData?)?.run {
            ImageLoader.loadImage(ivCover, ImageLoader.getImageUrl("$cover"), R.mipmap.bg_group_placeholder)

            // A null views count is shown as 0 before formatting, and the suffix text is appended
            // after StringUtils formats the number.
            tvViews.text = StringUtils.numberToString(views ?: 0L) + "人围观"

            tvTitle.text = name

            // TextUtils.isEmpty treats both a null tag and an empty tag as missing, which hides
            // the label.
            if (TextUtils.isEmpty(tag)) {
                tvLabel.visibility = View.GONE
            } else {
                tvLabel.visibility = View.VISIBLE
                tvLabel.text = tag
            }

            // Only status codes 0, 1 and 2 show a badge, each with its own text. Any other value,
            // including null, hides it.
            when (status) {
                0 -> {
                    tvStatus.visibility = View.VISIBLE
                    tvStatus.text = "未开始"
                }
                1 -> {
                    tvStatus.visibility = View.VISIBLE
                    tvStatus.text = "进行中"
                }
                2 -> {
                    tvStatus.visibility = View.VISIBLE
                    tvStatus.text = "已结束"
                }
                else -> {
                    tvStatus.visibility = View.GONE
                }
            }

            // Slot i takes avatars[i], and getOrNull yields null past the end of the list. With
            // one avatar, the second and third slots are hidden, as is any slot whose URL is
            // empty.
            ivAvatarList.forEachIndexed { index, imageView ->
                val url = avatars?.getOrNull(index)
                if (url.isNullOrEmpty()) {
                    imageView.visibility = View.GONE
                } else {
                    imageView.visibility = View.VISIBLE
                    ImageLoader.loadImage(imageView, ImageLoader.getImageUrl(url))
                }
            }

        }
    }
}
