/*
 * Binds a list of strings to rows of layout_list_index_item, and each row shows one string in its
 * index_text view.
 */
package com.galnera.hlife.view.listindex

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galnera.hlife.R
import com.component.uibase.recycler.UiBaseAdapter
import com.component.uibase.recycler.UiBaseViewHolder

class ListIndexAdapter : UiBaseAdapter<String>() {

    /**
     * getDataList returns this very list, not a copy, so the owner can fill it in place and then
     * notify the adapter.
     */
    var items = mutableListOf<String>()

    override fun getDataList(): MutableList<String> {
        return items
    }

    override fun onViewHolderLayout(itemType: Int): Int {
        return R.layout.layout_list_index_item
    }

    override fun onViewHolder(itemType: Int, itemView: View): RecyclerView.ViewHolder {
        return ListIndexViewHolder(itemView)
    }


    class ListIndexViewHolder(itemView: View) : UiBaseViewHolder<Any?>(itemView) {

        val indexText :TextView =itemView.findViewById<TextView>(R.id.index_text)!!

        override fun updateView(data: Any?, position: Int) {
            (data as String).apply {
                indexText.text =this
            }
        }


    }
}
