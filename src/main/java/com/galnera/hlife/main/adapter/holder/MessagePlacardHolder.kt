/*
 * Binds a MessageInfoData.Message as a row with an image, time, title text and an unread dot; the
 * title goes into the layout's tv_content view and the image into iv_cover.
 */
package com.galnera.hlife.main.adapter.holder

import android.view.View
import android.widget.TextView
import com.galnera.hlife.R
import com.galnera.hlife.common.manager.ImageLoader
import com.galnera.hlife.main.data.MessageInfoData
import com.component.uibase.recycler.UiBaseViewHolder
import com.google.android.material.imageview.ShapeableImageView

class MessagePlacardHolder(
    itemView: View
) : UiBaseViewHolder<Any?>(
    itemView
) {

    private val ivIcon: ShapeableImageView = itemView.findViewById(R.id.iv_cover)!!
    private val tvTime: TextView = itemView.findViewById(R.id.tv_time)!!
    private val tvTitle: TextView = itemView.findViewById(R.id.tv_content)!!
    private val viewUnread: View = itemView.findViewById(R.id.view_unread_tip)!!

    override fun updateView(data: Any?, position: Int) {
        (data as MessageInfoData.Message?).run {
            ImageLoader.loadImage(
                ivIcon,
                this?.messageCover ?: ""
            )

            tvTime.text = this?.effectiveTime

            tvTitle.text = this?.messageTitle

            // Only read == true hides the dot. A false flag, a null flag or a null message all
            // show it as unread.
            if (this?.read == true) {
                viewUnread.visibility = View.GONE
            } else {
                viewUnread.visibility = View.VISIBLE
            }
        }
    }
}
