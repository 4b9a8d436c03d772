/*
 * Binds a MessageInfoData.Message as a plain text row with the time, the content and an unread dot
 * that is hidden only when read is true.
 */
package com.galnera.hlife.main.adapter.holder

import android.view.View
import android.widget.TextView
import com.galnera.hlife.R
import com.galnera.hlife.main.data.MessageInfoData
import com.component.uibase.recycler.UiBaseViewHolder

class MessageTextHolder(
    itemView: View
) : UiBaseViewHolder<Any?>(
    itemView
) {

    private val tvTime: TextView = itemView.findViewById(R.id.tv_time)!!
    private val tvContent: TextView = itemView.findViewById(R.id.tv_content)!!
    private val viewUnread: View = itemView.findViewById(R.id.view_unread_tip)!!

    override fun updateView(data: Any?, position: Int) {
        (data as MessageInfoData.Message?).run {

            tvTime.text = this?.effectiveTime
            // A null message or null content sets empty text, replacing whatever this holder
            // showed from an earlier bind.
            tvContent.text = this?.messageContent ?: ""

            if (this?.read == true) {
                viewUnread.visibility = View.GONE
            } else {
                viewUnread.visibility = View.VISIBLE
            }
        }
    }
}
