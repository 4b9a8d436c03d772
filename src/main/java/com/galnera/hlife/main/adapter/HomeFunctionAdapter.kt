/*
 * Grid-cell adapter for function entries: every item uses item_function and HomeFunctionHolder,
 * while viewType() still splits recycling by item type. FunctionPagerAdapter creates one per page
 * and fills items before attaching it.
 */
package com.galnera.hlife.main.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galnera.hlife.R
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.main.adapter.holder.HomeFunctionHolder
import com.component.uibase.recycler.UiBaseAdapter

class HomeFunctionAdapter<T : BaseItemBean> : UiBaseAdapter<T>() {

    var items: MutableList<T> = arrayListOf()

    override fun getItemViewType(position: Int): Int = items[position].viewType()

    override fun getDataList(): MutableList<T> = items

    override fun onViewHolderLayout(viewType: Int): Int = R.layout.item_function

    override fun onViewHolder(viewType: Int, convertView: View): RecyclerView.ViewHolder = HomeFunctionHolder(convertView)
}
