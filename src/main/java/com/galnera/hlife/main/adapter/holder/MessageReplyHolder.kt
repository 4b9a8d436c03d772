/*
 * Binds a MessageInfoData.Message as a row showing the time, an unread dot, and the title followed
 * by a colored "查看回复" suffix.
 */
package com.galnera.hlife.main.adapter.holder

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.galnera.hlife.R
import com.galnera.hlife.main.data.MessageInfoData
import com.component.uibase.recycler.UiBaseViewHolder

class MessageReplyHolder(
    itemView: View
) : UiBaseViewHolder<Any?>(
    itemView
) {

    private val tvTime: TextView = itemView.findViewById(R.id.tv_time)!!
    private val tvTitle: TextView = itemView.findViewById(R.id.tv_content)!!
    private val viewUnread: View = itemView.findViewById(R.id.view_unread_tip)!!

    override fun updateView(data: Any?, position: Int) {
        (data as MessageInfoData.Message?).run {

            tvTime.text = this?.effectiveTime

            // orEmpty makes a null title, or a null message, produce just the suffix.
            val preTitle = this?.messageTitle.orEmpty()
            val showTitle = SpannableStringBuilder(preTitle)
            val appendStr = SpannableStringBuilder("查看回复")
            // The span covers the whole suffix. append carries it over shifted by the title
            // length, so with a 5-character title the color falls on characters 5 to 8.
            appendStr.setSpan(
                ForegroundColorSpan(tvTitle.context.resources.getColor(R.color.color_7aa2f7)),
                0,
                appendStr.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            showTitle.append(appendStr)
            tvTitle.text = showTitle

            // Only read == true hides the dot; any other value, including null, shows it.
            if (this?.read == true) {
                viewUnread.visibility = View.GONE
            } else {
                viewUnread.visibility = View.VISIBLE
            }
        }
    }
}
