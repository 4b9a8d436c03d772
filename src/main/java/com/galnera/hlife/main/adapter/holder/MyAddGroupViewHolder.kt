/*
 * Shows one group row. The untyped item is cast to GroupData and passed to the base holder. For a
 * non-null item, the row shows the name, loads the icon through ImageLoader with a placeholder
 * drawable, and joins the two count texts on one line.
 */
package com.galnera.hlife.main.adapter.holder

import android.view.View
import android.widget.TextView
import com.galnera.hlife.R
import com.galnera.hlife.common.manager.ImageLoader
import com.galnera.hlife.main.data.GroupListData
import com.component.uibase.recycler.UiBaseViewHolder
import com.google.android.material.imageview.ShapeableImageView

class MyAddGroupViewHolder(itemView: View) : UiBaseViewHolder<Any?>(itemView) {

    val avatarView: ShapeableImageView = itemView.findViewById<ShapeableImageView>(R.id.img_message_picture)!!
    val nameView: TextView = itemView.findViewById<TextView>(R.id.tv_religion_group_name)!!
    val statsView: TextView = itemView.findViewById<TextView>(R.id.tv_religion_group_nums)!!

    override fun updateView(item: Any?, position: Int) {
        // A non-null item of any other type makes this cast throw ClassCastException, so the
        // adapter must only bind GroupData here.
        val data = item as GroupListData.GroupData?
        super.updateView(data, position)
        // A null item returns before any view is set, so the row keeps whatever text and image it
        // showed before.
        if (data == null) return
        nameView.text = data.name

        val iconUrl = ImageLoader.getImageUrl(data.icon)
        ImageLoader.loadImage(avatarView, iconUrl, R.drawable.ic_religion_photo)

        statsView.text =  data.attentionsText + "   " + data.viewsText
    }


}
