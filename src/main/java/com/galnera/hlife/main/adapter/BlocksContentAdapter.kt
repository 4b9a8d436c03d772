/*
 * Gives each content block one of two row kinds based on its blockType, and picks the matching
 * layout and view holder for the base adapter, which reads its rows from blocks.
 */
package com.galnera.hlife.main.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galnera.hlife.R
import com.galnera.hlife.main.adapter.holder.BlocksContentDiscountViewHolder
import com.galnera.hlife.main.adapter.holder.BlocksContentSpikeViewHolder
import com.galnera.hlife.main.data.HomeData
import com.component.uibase.recycler.UiBaseAdapter

class BlocksContentAdapter : UiBaseAdapter<HomeData.BlackContent>() {

    var blocks: MutableList<HomeData.BlackContent> = arrayListOf()

    /**
     * A null blockType counts as 0, so that block gets the spike row; any other value, for example
     * 3, falls to the discount branch.
     */
    override fun getItemViewType(position: Int): Int = blocks[position].blockType ?: 0

    override fun getDataList(): MutableList<HomeData.BlackContent> = blocks

    override fun onViewHolderLayout(viewType: Int): Int = when (viewType) {
        0 -> R.layout.item_blocks_content_spike

        else -> R.layout.item_blocks_content_discount
    }

    /**
     * Must branch on the same viewType values as onViewHolderLayout, so each holder is handed the
     * layout it expects.
     */
    override fun onViewHolder(viewType: Int, convertView: View): RecyclerView.ViewHolder = when (viewType) {
        0 -> BlocksContentSpikeViewHolder(convertView)

        else -> BlocksContentDiscountViewHolder(convertView)
    }
}
