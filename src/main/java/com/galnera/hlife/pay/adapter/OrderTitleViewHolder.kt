/*
 * Binds a group header row of the order list: the group name goes straight to its text view, and
 * the group money is shown after a fixed label only when it is present.
 */
package com.galnera.hlife.pay.adapter

import android.view.View
import android.widget.TextView
import com.galnera.hlife.R
import com.galnera.hlife.pay.data.OrderItemBean
import com.component.uibase.recycler.UiBaseViewHolder

class OrderTitleViewHolder (itemView: View): UiBaseViewHolder<Any?>(itemView){
        val groupNameView = itemView.findViewById<TextView>(R.id.tv_group_name)!!
        val groupMoneyView = itemView.findViewById<TextView>(R.id.tv_amount)!!
        override fun updateView(item: Any?, position: Int) {
            with(item as OrderItemBean?) {
                groupNameView.text = this?.groupName
                val consumeTotalText = this?.groupMoney
                // Null or empty money sets the text to empty rather than leaving it unchanged, so
                // a reused view shows no old total. For example, "12.50" is shown as the label
                // followed by 12.50.
                if (consumeTotalText.isNullOrEmpty()) {
                    groupMoneyView.text = ""
                } else {
                    groupMoneyView.text = "共计消费：${consumeTotalText}"
                }
            }
        }
}
