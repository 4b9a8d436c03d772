/*
 * Adapter for the order history list, where each item's viewType() chooses between an order row
 * and a group title row.
 */
package com.galnera.hlife.pay.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galnera.hlife.R
import com.galnera.hlife.base.BaseItemBean
import com.component.uibase.recycler.UiBaseAdapter

/**
 * 消费记录适配器
 */
class OrderListAdapter<T: BaseItemBean> : UiBaseAdapter<T>() {

    var items: MutableList<T> = mutableListOf()

    override fun getDataList(): MutableList<T> {
        return items
    }

    /**
     * Only 1 means an order row, and any other value, such as the 2 that OrderItemBean returns for
     * a header, gets the title layout and holder. onViewHolderLayout repeats the same test so that
     * the layout and holder always match.
     */
    override fun onViewHolder(viewType: Int, itemView: View): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            OrderViewHolder(itemView)
        } else {
            OrderTitleViewHolder(itemView)
        }
    }

    override fun onViewHolderLayout(viewType: Int): Int {
        return if (viewType == 1) {
            R.layout.item_order
        } else {
            R.layout.item_order_title
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType()
    }


}
