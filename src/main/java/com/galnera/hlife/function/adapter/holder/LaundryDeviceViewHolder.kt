/*
 * Binds one laundry device row in one of two layouts chosen by mode. Mode 0 shows the use button
 * when isEnabled is true and the disabled icon otherwise, plus a status line listing the disable
 * times. Any other mode hides both the button and the status line and shows only the icon. The use
 * button sends taps to the holder's child-click listener with the item, the button id and the row
 * position.
 */
package com.galnera.hlife.function.adapter.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.galnera.hlife.R
import com.galnera.hlife.function.data.LaunderDeviceBean
import com.component.uibase.recycler.UiBaseViewHolder
import com.component.uibase.utils.setClickWithLimit

/**
 * mode is a public var that updateView reads on every call, so changing it only affects rows when
 * they are next bound.
 */
class LaundryDeviceViewHolder(itemView: View, var mode: Int) : UiBaseViewHolder<Any?>(itemView) {

    private val iconView: ImageView = itemView.findViewById<ImageView>(R.id.iv_device_icon)!!
    private val codeView: TextView = itemView.findViewById<TextView>(R.id.tv_device_code)!!
    private val positionView: TextView = itemView.findViewById<TextView>(R.id.tv_device_position)!!
    private val useView: TextView = itemView.findViewById<TextView>(R.id.tv_to_use)!!

    private val disableLayout: ViewGroup = itemView.findViewById<ViewGroup>(R.id.layout_disable)!!
    private val statusView: TextView = itemView.findViewById<TextView>(R.id.tv_device_status)!!


    init {
        useView.setClickWithLimit {
            onItemChildViewClickListener?.invoke(itemData, it?.id ?: 0, itemPosition)
        }
    }

    override fun updateView(data: Any?, position: Int) {
        val bean = data as LaunderDeviceBean.DeviceBean?
        super.updateView(bean, position)
        codeView.text = bean?.deviceCode
        positionView.text = bean?.position

        if (mode == 0) {
            // A null bean, or isEnabled false or null, hides the button and shows the disabled
            // icon.
            if (bean != null && bean.isEnabled == true) {
                useView.visibility = View.VISIBLE
                iconView.visibility = View.GONE
            } else {
                useView.visibility = View.GONE
                iconView.visibility = View.VISIBLE
                iconView.setImageResource(R.drawable.icon_device_disable)
            }

            // A null bean also makes this list null. So the else branch can assert that both bean
            // and disableTime are non-null.
            if (bean?.disableTime.isNullOrEmpty()) {
                disableLayout.visibility = View.GONE
            } else {
                disableLayout.visibility = View.VISIBLE
                val result = StringBuilder()
                // Joins the entries with a full-width comma and adds the suffix at the end. For
                // example, ["A", "B"] becomes "A，B禁用", and a single entry gets no comma.
                bean!!.disableTime!!.forEachIndexed { index, s ->
                    result.append(s)
                    if (index != bean.disableTime!!.size - 1) {
                        result.append("，")
                    }
                }
                result.append("禁用")
                statusView.text = result
            }
        } else {
            // The icon's image is left as it is here, not reset.
            disableLayout.visibility = View.GONE
            useView.visibility = View.GONE
            iconView.visibility = View.VISIBLE
        }
    }


}
