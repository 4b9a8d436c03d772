/*
 * Lists promotion items, with viewType 8888 marking an empty-state row. That row uses the empty
 * layout and an EmptyViewHolder that shows ItemEmpty text, and every other type gets the promotion
 * layout and HomePromotionViewHolder.
 */
package com.galnera.hlife.main.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galnera.hlife.R
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.data.ItemEmpty
import com.galnera.hlife.main.adapter.holder.HomePromotionViewHolder
import com.component.uibase.recycler.UiBaseAdapter
import com.component.uibase.recycler.UiBaseViewHolder

class HomePromotionAdapter<T : BaseItemBean> : UiBaseAdapter<T>() {

    var items: MutableList<T> = arrayListOf()

    override fun getItemViewType(position: Int): Int = items[position].viewType()

    override fun getDataList(): MutableList<T> = items

    override fun onViewHolderLayout(viewType: Int): Int = when (viewType) {
        8888 -> {
            R.layout.item_empty_home_groups
        }

        else -> {
            R.layout.item_home_promotion
        }

    }

    /**
     * Uses the same 8888 split as onViewHolderLayout, so the empty holder always gets the layout
     * containing tv_empty.
     */
    override fun onViewHolder(viewType: Int, convertView: View): RecyclerView.ViewHolder = when (viewType) {
        8888 -> {
            EmptyViewHolder(convertView)
        }

        else -> {
            HomePromotionViewHolder(convertView)
        }

    }


    class EmptyViewHolder(viewItem: View) : UiBaseViewHolder<Any?>(viewItem) {

        /**
         * With !!, creating the holder throws at once if the inflated layout has no tv_empty.
         */
        val emptyTextView = viewItem.findViewById<TextView>(R.id.tv_empty)!!

        override fun updateView(data: Any?, position: Int) {
            super.updateView(data, position)
            // Rows of type 8888 must hold an ItemEmpty or null; null leaves the TextView blank.
            emptyTextView.text = (data as ItemEmpty?)?.text
        }
    }
}
