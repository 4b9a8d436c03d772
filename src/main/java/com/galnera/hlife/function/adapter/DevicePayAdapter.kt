/*
 * Supplies rows from items, whose own list object getDataList returns; each row is inflated from
 * item_device_pay, and its ViewHolder writes the name and selected state of a
 * LaundryDeviceDetailBean.PaymentWaysInner.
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
 * 洗衣支付方式列表：支付方式名称，选中的一行高亮。
 */
class DevicePayAdapter<T> : UiBaseAdapter<T>() {

    var items: MutableList<T> = mutableListOf()

    override fun getDataList(): List<T> = items

    override fun onViewHolderLayout(viewType: Int): Int = R.layout.item_device_pay

    override fun onViewHolder(viewType: Int, itemView: View): RecyclerView.ViewHolder =
        ViewHolder(itemView)

    class ViewHolder(itemView: View) : UiBaseViewHolder<Any?>(itemView) {
        private val nameView: TextView = itemView.findViewById<TextView>(R.id.tv_name)!!

        override fun updateView(itemData: Any?, itemPosition: Int) {
            // Null passes this cast; an item of any other type throws ClassCastException.
            val bean = itemData as LaundryDeviceDetailBean.PaymentWaysInner?
            super.updateView(bean, itemPosition)
            nameView.text = bean?.paymentWayName
            // A null item or a select that is null or false clears the state, so a reused row does
            // not keep an earlier selection.
            itemView.isSelected = bean?.select == true
        }
    }
}
