/*
 * Binds every item to a MyAddGroupViewHolder row in item_group_manage_layout, whatever its view
 * type. items is the list the base adapter reads through getDataList.
 */
package com.galnera.hlife.main.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galnera.hlife.R
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.main.adapter.holder.MyAddGroupViewHolder
import com.component.uibase.recycler.UiBaseAdapter

class MyAddedGroupAdapter<T : BaseItemBean> : UiBaseAdapter<T>() {

    var items = mutableListOf<T>()

    override fun getDataList(): MutableList<T> {
        return items
    }

    /**
     * Per-item types still split recycling pools, although every type inflates the same layout.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType()
    }

    override fun onViewHolder(viewType: Int, itemView: View): RecyclerView.ViewHolder {
        return MyAddGroupViewHolder(itemView)
    }

    override fun onViewHolderLayout(viewType: Int): Int {
        return R.layout.item_group_manage_layout
    }

}
