/*
 * Binds one recently used device row. It shows the device's code and position, and sets the action
 * button's text, background and enabled state from the device's online and usage flags. A tap on
 * the button goes to the holder's child-click listener with the item, the button id and the row
 * position.
 */
package com.galnera.hlife.function.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galnera.hlife.R
import com.galnera.hlife.function.data.DevicesLastUsedListBean
import com.component.uibase.recycler.UiBaseViewHolder
import com.component.uibase.utils.setClickWithLimit

class DevicesLastUsedViewHolder(itemView: View) : UiBaseViewHolder<Any?>(itemView) {

    private val iconView: ImageView = itemView.findViewById<ImageView>(R.id.iv_device_icon)!!
    private val codeView: TextView = itemView.findViewById<TextView>(R.id.tv_device_code)!!
    private val positionView: TextView = itemView.findViewById<TextView>(R.id.tv_device_position)!!
    private val useView: TextView = itemView.findViewById<TextView>(R.id.tv_to_use)!!

    init {
        // Set once in init. The lambda reads itemData and itemPosition when the tap happens, so
        // one listener serves every item the row is later rebound to. A null view sends 0 as the
        // id.
        useView.setClickWithLimit {
            onItemChildViewClickListener?.invoke(itemData, it?.id ?: 0, itemPosition)
        }
    }

    override fun updateView(data: Any?, position: Int) {
        val bean = data as DevicesLastUsedListBean.Device?
        super.updateView(bean, position)
        codeView.text = bean?.code
        positionView.text = bean?.position

        // A null bean, or any isOnline value other than 1, takes the disabled "离线" branch. An
        // online device is disabled when either usage flag equals 1, and null counts as unused.
        // For example, isOnline=1, isUsed=0, isCurrentUserUsed=1 gives the grey disabled button.
        if (bean != null && bean.isOnline == 1) {
            if ((bean.isUsed != null && bean.isUsed == 1)
                || (bean.isCurrentUserUsed != null && bean.isCurrentUserUsed == 1)
            ) {
                useView.text = "使用中"
                useView.setBackgroundResource(R.drawable.shape_rect_e0e0e0_radius16)
                useView.isEnabled = false
            } else {
                useView.text = "开启"
                useView.setBackgroundResource(R.drawable.shape_rect_4cd1d8_radius16)
                useView.isEnabled = true
            }
        } else {
            useView.text = "离线"
            useView.setBackgroundResource(R.drawable.shape_rect_e0e0e0_radius16)
            useView.isEnabled = false
        }
    }
}
