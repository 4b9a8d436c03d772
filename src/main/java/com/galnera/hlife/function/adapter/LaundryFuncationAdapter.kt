/*
 * Lists laundry programs. The base adapter reads rows from items, and each row's ViewHolder writes
 * the program's name, duration and price into three text views and marks the row selected from its
 * select flag.
 */
package com.galnera.hlife.function.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galnera.hlife.R
import com.galnera.hlife.function.data.LaundryDeviceDetailBean
import com.component.uibase.recycler.UiBaseAdapter
import com.component.uibase.recycler.UiBaseViewHolder

/**
 * 洗衣功能（程序）列表：名称、时长、价格，选中的一行高亮。
 */
class LaundryFuncationAdapter<T> : UiBaseAdapter<T>() {

    var items: MutableList<T> = mutableListOf()

    override fun getDataList(): List<T> = items

    override fun onViewHolderLayout(viewType: Int): Int = R.layout.item_laundry_function

    override fun onViewHolder(viewType: Int, itemView: View): RecyclerView.ViewHolder =
        ViewHolder(itemView)

    class ViewHolder(itemView: View) : UiBaseViewHolder<Any?>(itemView) {
        // The non-null assertions make holder creation fail at once if the layout lacks any of
        // these three ids.
        private val nameView: TextView = itemView.findViewById<TextView>(R.id.tv_name)!!
        private val timeView: TextView = itemView.findViewById<TextView>(R.id.tv_time)!!
        private val priceView: TextView = itemView.findViewById<TextView>(R.id.tv_price)!!

        override fun updateView(itemData: Any?, itemPosition: Int) {
            // A null item passes the nullable cast and clears all three texts, while an item of
            // another type throws ClassCastException.
            val bean = itemData as LaundryDeviceDetailBean.RequiredPrograms?
            super.updateView(bean, itemPosition)
            nameView.text = bean?.name
            // A duration of 30 shows as "30分钟". A null duration clears the text, and a null price
            // does the same below.
            timeView.text = bean?.duration?.let { "${it}分钟" }
            priceView.text = bean?.price?.let { "${it}元" }
            // This is set on every bind, so a recycled row does not keep an earlier item's
            // highlight.
            itemView.isSelected = bean?.select == true
        }
    }
}
