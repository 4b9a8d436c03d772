package com.galnera.hlife.function.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galnera.hlife.R
import com.galnera.hlife.function.adapter.holder.LaundryDeviceViewHolder
import com.component.uibase.recycler.UiBaseAdapter

/**
 * 洗衣设备列表。items 是外部持有的同一个列表，改动后调用 notifyDataSetChanged 即可。
 */
class LaundryDeviceListAdapter<T> : UiBaseAdapter<T>() {

    var items: MutableList<T> = mutableListOf()

    /**
     * Handed to each row as its mode: 0 (可使用) shows the "去使用" button and the disable times,
     * any other value only the icon.
     */
    var spanCount = 0

    override fun getDataList(): List<T> = items

    override fun onViewHolderLayout(viewType: Int): Int = R.layout.item_laundry_device

    override fun onViewHolder(viewType: Int, itemView: View): RecyclerView.ViewHolder =
        LaundryDeviceViewHolder(itemView, spanCount)
}
