/*
 * Lists home blocks with a single layout and HomeBlocksViewHolder for every row, and blocks is the
 * list handed to the base adapter.
 */
package com.galnera.hlife.main.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galnera.hlife.R
import com.galnera.hlife.main.adapter.holder.HomeBlocksViewHolder
import com.galnera.hlife.main.data.HomeData
import com.component.uibase.recycler.UiBaseAdapter

class HomeBlocksAdapter : UiBaseAdapter<HomeData.Block>() {

    var blocks: MutableList<HomeData.Block> = arrayListOf()

    /**
     * A null blockType maps to 0. Layout and holder don't depend on it, so the type only splits
     * rows into separate recycling pools.
     */
    override fun getItemViewType(position: Int): Int = blocks[position].blockType ?: 0

    override fun getDataList(): MutableList<HomeData.Block> = blocks

    override fun onViewHolderLayout(viewType: Int): Int = R.layout.item_home_blocks

    override fun onViewHolder(viewType: Int, convertView: View): RecyclerView.ViewHolder = HomeBlocksViewHolder(convertView)
}
