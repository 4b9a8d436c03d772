/*
 * Shows one member avatar: the overflow entry gets a fixed icon, and any other entry gets the
 * loaded avatar with a 2 dp stroke in color_F56A00 for the current user and color_F6F6F6
 * otherwise.
 */
package com.galnera.hlife.main.adapter.holder

import android.view.View
import com.component.uibase.utils.dp2px
import com.galnera.hlife.R
import com.galnera.hlife.common.manager.ImageLoader
import com.galnera.hlife.main.data.CommunityDetailData
import com.component.uibase.recycler.UiBaseViewHolder
import com.google.android.material.imageview.ShapeableImageView

class GroupFollowHeaderViewHolder(itemView: View): UiBaseViewHolder<Any?>(itemView) {
    private val avatarView: ShapeableImageView = itemView.findViewById<ShapeableImageView>(R.id.avatar_view)!!
    private val strokeWidth: Int = dp2px(2.0f)

    override fun updateView(o: Any?, position: Int) {
        val itemData = o as CommunityDetailData.Avatar?
        super.updateView(o, position)
        // A null item returns after the base bind and leaves whatever the recycled view last
        // showed.
        itemData ?: return
        if (itemData.more) {
            // Only the stroke color is set here, so the stroke width stays at whatever the view
            // last had.
            avatarView.setStrokeColorResource(R.color.color_F6F6F6)
            avatarView.setImageResource(R.mipmap.icon_avatar_more)
        } else {
            ImageLoader.loadImage(avatarView, ImageLoader.getImageUrl(itemData.avatarUrl), R.mipmap.icon_user_avator_default)
            avatarView.strokeWidth = strokeWidth.toFloat()
            if (itemData.isCurrentUser == true) {
                avatarView.setStrokeColorResource(R.color.color_F56A00)
            } else {
                avatarView.setStrokeColorResource(R.color.color_F6F6F6)
            }
        }
    }

}
