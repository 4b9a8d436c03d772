/*
 * Binds a MessageInfoData.Message into a row with a round icon from secondCategoryIcon, time,
 * title, a small category badge, and either a cover image or a text preview. run is called on the
 * nullable message without a safe call, so the block also runs for null data and each field falls
 * back through this?.
 */
package com.galnera.hlife.main.adapter.holder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galnera.hlife.R
import com.galnera.hlife.common.manager.ImageLoader
import com.galnera.hlife.main.data.MessageInfoData
import com.component.uibase.recycler.UiBaseViewHolder
import com.google.android.material.imageview.ShapeableImageView

class MessageLikeHolder(
    itemView: View
) : UiBaseViewHolder<Any?>(itemView) {

    private val ivIcon: ShapeableImageView = itemView.findViewById(R.id.iv_icon)!!
    private val ivCover: ImageView = itemView.findViewById(R.id.iv_cover)!!
    private val tvTime: TextView = itemView.findViewById(R.id.tv_time)!!
    private val tvContent: TextView = itemView.findViewById(R.id.tv_content)!!
    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)!!
    private val ivCategoryIcon: ImageView = itemView.findViewById(R.id.iv_category_icon)!!

    override fun updateView(data: Any?, position: Int) {
        (data as MessageInfoData.Message?).run {
            ImageLoader.loadImage(
                ivIcon,
                this?.secondCategoryIcon ?: ""
            )

            tvTime.text = this?.effectiveTime

            tvTitle.text = this?.messageTitle

            // secondCategory values 1 to 5 each pick a badge drawable. Any other value, or a null
            // message, yields 0, which is not a resource, so setImageResource leaves the badge
            // empty.
            val iconRes: Int = when (this?.secondCategory) {
                1 -> {
                    R.mipmap.ic_message_like
                }
                2 -> {
                    R.mipmap.ic_message_reply
                }
                3 -> {
                    R.mipmap.ic_message_follow
                }
                4 -> {
                    R.mipmap.ic_message_collect
                }
                5 -> {
                    R.mipmap.ic_message_group
                }
                else -> {
                    0
                }
            }

            ivCategoryIcon.setImageResource(iconRes)

            // The cover takes precedence over the text. With a cover, content is hidden even when
            // present. Without one, content shows only if non-empty, so a message with neither
            // shows just the icon, time and title.
            if (TextUtils.isEmpty(this?.messageCover)) {
                ivCover.visibility = View.GONE
                if (TextUtils.isEmpty(this?.messageContent)) {
                    tvContent.visibility = View.GONE
                } else {
                    tvContent.visibility = View.VISIBLE
                    tvContent.text = this?.messageContent
                }
            } else {
                ivCover.visibility = View.VISIBLE
                tvContent.visibility = View.GONE
                ImageLoader.loadImage(
                    ivCover,
                    this?.messageCover ?: "",
                    R.mipmap.bg_message_cover_placeholder
                )
            }
        }
    }
}
