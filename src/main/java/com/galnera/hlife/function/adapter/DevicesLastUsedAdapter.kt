/*
 * Serves rows from the mutable items list through UiBaseAdapter and inflates every row from
 * item_drink_used_device into a DevicesLastUsedViewHolder, which does the binding.
 */
package com.galnera.hlife.function.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galnera.hlife.R
import com.galnera.hlife.function.adapter.holder.DevicesLastUsedViewHolder
import com.component.uibase.recycler.UiBaseAdapter

/**
 * 最近使用的饮水设备列表。items 是外部持有的同一个列表，改动后调用 notifyDataSetChanged 即可。
 */
class DevicesLastUsedAdapter<T> : UiBaseAdapter<T>() {

    /**
     * getDataList reads this property on each call, so assigning a new list also changes what the
     * adapter serves.
     */
    var items: MutableList<T> = mutableListOf()

    override fun getDataList(): List<T> = items

    override fun onViewHolderLayout(viewType: Int): Int = R.layout.item_drink_used_device

    override fun onViewHolder(viewType: Int, itemView: View): RecyclerView.ViewHolder =
        DevicesLastUsedViewHolder(itemView)
}
