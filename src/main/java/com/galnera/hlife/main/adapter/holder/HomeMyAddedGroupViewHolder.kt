/*
 * Binds a FeedAddedGroupData item to a home-feed card that lists up to three joined groups, or
 * shows an empty-state layout when there are none. The three slot lists are filled once in init
 * and stay index-aligned, so slot i always pairs layout i, image i and text i. Every clickable
 * part reports to onItemChildViewClickListener with the bound item, the clicked view's id and the
 * position. The listener can therefore tell the slots, the empty layout and the count label apart
 * only by view id.
 */
package com.galnera.hlife.main.adapter.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.component.uibase.utils.dp2px
import com.galnera.hlife.R
import com.galnera.hlife.common.manager.ImageLoader
import com.galnera.hlife.main.data.FeedAddedGroupData
import com.component.uibase.recycler.UiBaseViewHolder
import com.component.uibase.utils.setClickWithLimit

class HomeMyAddedGroupViewHolder(
    itemView: View
) : UiBaseViewHolder<Any?>(itemView) {

    init {
        dp2px(5f)
    }

    /**
     * Shown only when groupList is null or empty. It and layoutAddedGroup are always switched
     * together, so after a bind with data exactly one of the two is visible.
     */
    private val layoutGroupEmpty: ViewGroup = itemView.findViewById<ViewGroup>(R.id.layout_group_empty)!!
    private val tvAddGroupCount: TextView = itemView.findViewById<TextView>(R.id.tv_added_group_count)!!


    private val layoutAddedGroup: ViewGroup = itemView.findViewById<ViewGroup>(R.id.layout_group_added)!!

    /**
     * These are parallel slot lists. Adding a fourth slot needs an entry in all three lists,
     * because updateView walks layoutGroupList and indexes the other two by the same index.
     */
    private val layoutGroupList: MutableList<ViewGroup> = mutableListOf()
    private val ivGroupList: MutableList<ImageView> = mutableListOf()
    private val tvGroupList: MutableList<TextView> = mutableListOf()

    init {
        layoutGroupList.add(itemView.findViewById<ViewGroup>(R.id.layout_group_1)!!)
        layoutGroupList.add(itemView.findViewById<ViewGroup>(R.id.layout_group_2)!!)
        layoutGroupList.add(itemView.findViewById<ViewGroup>(R.id.layout_group_3)!!)

        ivGroupList.add(itemView.findViewById<ImageView>(R.id.iv_group_1)!!)
        ivGroupList.add(itemView.findViewById<ImageView>(R.id.iv_group_2)!!)
        ivGroupList.add(itemView.findViewById<ImageView>(R.id.iv_group_3)!!)

        tvGroupList.add(itemView.findViewById<TextView>(R.id.tv_group_1)!!)
        tvGroupList.add(itemView.findViewById<TextView>(R.id.tv_group_2)!!)
        tvGroupList.add(itemView.findViewById<TextView>(R.id.tv_group_3)!!)

        // itemData and itemPosition are read when the click fires, not when the listener is set,
        // so they follow the latest bind. A null clicked view reports id 0.
        layoutGroupList[0].setClickWithLimit {
            onItemChildViewClickListener?.invoke(
                itemData,
                it?.id ?: 0,
                itemPosition
            )
        }
        layoutGroupList[1].setClickWithLimit {
            onItemChildViewClickListener?.invoke(
                itemData,
                it?.id ?: 0,
                itemPosition
            )
        }
        layoutGroupList[2].setClickWithLimit {
            onItemChildViewClickListener?.invoke(
                itemData,
                it?.id ?: 0,
                itemPosition
            )
        }

        layoutGroupEmpty.setClickWithLimit {
            onItemChildViewClickListener?.invoke(
                itemData,
                it?.id ?: 0,
                itemPosition
            )
        }
        tvAddGroupCount.setClickWithLimit {
            onItemChildViewClickListener?.invoke(
                itemData,
                it?.id ?: 0,
                itemPosition
            )
        }
    }

    override fun updateView(data: Any?, position: Int) {
        super.updateView(data, position)

        (data as FeedAddedGroupData?)?.run {

            // A total of 0 shows only the label, while a total of 12 shows "全部·12".
            if (total == 0) {
                tvAddGroupCount.text = "全部"
            } else {
                tvAddGroupCount.text = "全部·$total"
            }

            if (groupList.isNullOrEmpty()) {
                layoutAddedGroup.visibility = View.GONE
                layoutGroupEmpty.visibility = View.VISIBLE
            } else {
                //展示加入的专题列表
                layoutAddedGroup.visibility = View.VISIBLE
                layoutGroupEmpty.visibility = View.GONE
                // Walks the three slots. With two groups, slots 0 and 1 are filled and slot 2
                // becomes INVISIBLE, which keeps its space so the row does not shift. With five
                // groups, only the first three appear.
                for (index in 0 until layoutGroupList.size) {
                    if (index >= groupList!!.size) {
                        layoutGroupList[index].visibility = View.INVISIBLE
                    } else {
                        layoutGroupList[index].visibility = View.VISIBLE
                        tvGroupList[index].text = groupList?.get(index)?.name
                        ImageLoader.loadImage(
                            ivGroupList[index], ImageLoader.getImageUrl(
                                groupList?.get(index)?.icon
                            ), R.mipmap.bg_group_placeholder
                        )
                    }
                }
            }
        }
    }
}
