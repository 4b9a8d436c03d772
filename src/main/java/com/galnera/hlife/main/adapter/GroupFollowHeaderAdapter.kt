/*
 * Shows BaseItemBean items, and every row uses the follow-header layout and
 * GroupFollowHeaderViewHolder. Each item's viewType() still keeps rows of different types in
 * separate recycling pools, although layout and holder ignore it.
 */
package com.galnera.hlife.main.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galnera.hlife.R
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.main.adapter.holder.GroupFollowHeaderViewHolder
import com.component.uibase.recycler.UiBaseAdapter

class GroupFollowHeaderAdapter<T : BaseItemBean> : UiBaseAdapter<T>() {

    var items: MutableList<T> = arrayListOf()

    override fun getItemViewType(position: Int): Int = items[position].viewType()

    override fun getDataList(): MutableList<T> = items

    override fun onViewHolderLayout(viewType: Int): Int = R.layout.item_group_follow_header

    override fun onViewHolder(viewType: Int, convertView: View): RecyclerView.ViewHolder = GroupFollowHeaderViewHolder(convertView)
}
