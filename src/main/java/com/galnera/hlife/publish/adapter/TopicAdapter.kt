/*
 * Lists topics as rows with a shaped icon, a name and a counts line. Items may be typed as any
 * BaseItemBean, but the holder casts each one to CommunityListData.CommunityData, so only those or
 * null may be bound. Every row uses the same layout and holder whatever its view type.
 */
package com.galnera.hlife.publish.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galnera.hlife.R
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.common.manager.ImageLoader
import com.galnera.hlife.main.data.CommunityListData
import com.component.uibase.recycler.UiBaseAdapter
import com.component.uibase.recycler.UiBaseViewHolder
import com.google.android.material.imageview.ShapeableImageView

class TopicAdapter<T : BaseItemBean> : UiBaseAdapter<T>() {
    var items: MutableList<T> = ArrayList()
    override fun getDataList(): MutableList<out T> = items

    override fun getItemViewType(position: Int): Int = items[position].viewType()

    override fun onViewHolder(viewType: Int, itemView: View): RecyclerView.ViewHolder {
        return TopViewHolder(itemView)
    }

    override fun onViewHolderLayout(viewType: Int): Int = R.layout.item_topic

    class TopViewHolder(itemView: View) : UiBaseViewHolder<Any?>(itemView) {
        val ivIcon = itemView.findViewById<ShapeableImageView>(R.id.ivIcon)!!
        val tvName = itemView.findViewById<TextView>(R.id.tvName)!!
        val tvCount = itemView.findViewById<TextView>(R.id.tvCount)!!
        override fun updateView(data: Any?, processId: Int) {
            val topicData = data as CommunityListData.CommunityData?
            super.updateView(data, processId)
            if (topicData != null) {
                // The stored icon value is first turned into a loadable URL, and topic_placeholder
                // is passed as the placeholder image.
                val icon = ImageLoader.getImageUrl(topicData.icon)
                ImageLoader.loadImage(ivIcon, icon, R.mipmap.topic_placeholder)
                tvName.text = topicData.name
                // The attentions and views texts share one line, separated by three spaces.
                tvCount.text = "${topicData.attentionsText}   ${topicData.viewsText}"
            }
        }
    }
}
