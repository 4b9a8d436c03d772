/*
 * Shows a list of divider lines and name/value rows, kept in a mutable list that the base adapter
 * reads through getDataList. Each position's view type comes from the item's own viewType(). That
 * one value picks both the layout and the holder class: ItemLine.VIEW_TYPE gets the line layout
 * and LineViewHolder, and every other value gets the name/value layout and ViewHolder.
 */
package com.galnera.hlife.pay.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galnera.hlife.R
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.data.ItemLine
import com.galnera.hlife.pay.data.ConsumeOrderInfoBean
import com.component.uibase.recycler.UiBaseAdapter
import com.component.uibase.recycler.UiBaseViewHolder

class ConsumeInfoListAdapter<T: BaseItemBean> : UiBaseAdapter<T>() {

    var items: MutableList<T> = mutableListOf()

    override fun getDataList(): MutableList<T> {
        return items
    }

    /**
     * This must test viewType exactly as onViewHolderLayout does, or a holder's findViewById!!
     * calls would run against a layout that lacks their views.
     */
    override fun onViewHolder(viewType: Int, itemView: View): RecyclerView.ViewHolder {
        return if (viewType == ItemLine.VIEW_TYPE) {
            LineViewHolder(itemView)
        } else {
            ViewHolder(itemView)
        }
    }

    override fun onViewHolderLayout(viewType: Int): Int {
        return if (viewType == ItemLine.VIEW_TYPE) {
            R.layout.item_line
        } else {
            R.layout.item_consume_info
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType()
    }

    class ViewHolder(itemView: View): UiBaseViewHolder<Any?>(itemView) {

        val nameView = itemView.findViewById<TextView>(R.id.tv_name)!!
        val valueView = itemView.findViewById<TextView>(R.id.tv_value)!!

        override fun updateView(item: Any?, position: Int) {
            // A null item leaves both texts empty through the safe calls, while a non-null item of
            // another type fails the cast.
            with(item as ConsumeOrderInfoBean.ConsumeData?) {
                nameView.text = this?.name
                valueView.text = this?.value
            }
        }
    }

    class LineViewHolder(itemView: View): UiBaseViewHolder<Any?>(itemView) {

        override fun updateView(item: Any?, position: Int) {
            item as ItemLine?
        }
    }


}
