/*
 * Binds a MessageInfoData.Message as a row with an avatar, time, title, content text and a cover
 * image. Unlike MessageLikeHolder, it never changes any view's visibility, so every field shows
 * whatever the message holds, left blank for null text.
 */
package com.galnera.hlife.main.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galnera.hlife.R
import com.galnera.hlife.common.manager.ImageLoader
import com.galnera.hlife.main.data.MessageInfoData
import com.component.uibase.recycler.UiBaseViewHolder
import com.google.android.material.imageview.ShapeableImageView

class MessagePostHolder(
    itemView: View
) : UiBaseViewHolder<Any?>(
    itemView
) {

    private val ivAvatar: ShapeableImageView = itemView.findViewById(R.id.iv_icon)!!
    private val ivCover: ImageView = itemView.findViewById(R.id.iv_cover)!!
    private val tvTime: TextView = itemView.findViewById(R.id.tv_time)!!
    private val tvContent: TextView = itemView.findViewById(R.id.tv_content)!!
    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)!!

    override fun updateView(data: Any?, position: Int) {
        (data as MessageInfoData.Message?).run {
            // The avatar comes from secondCategoryIcon. A null value becomes an empty string, and
            // ic_avatar_default is passed as the placeholder.
            ImageLoader.loadImage(
                ivAvatar,
                this?.secondCategoryIcon ?: "",
                R.mipmap.ic_avatar_default
            )

            tvTime.text = this?.effectiveTime

            tvTitle.text = this?.messageTitle

            tvContent.text = this?.messageContent

            // The cover view is never hidden here. A missing cover is passed as an empty string
            // along with bg_message_cover_placeholder.
            ImageLoader.loadImage(
                ivCover,
                this?.messageCover ?: "",
                R.mipmap.bg_message_cover_placeholder
            )
        }
    }


}
