/*
 * Binds one function entry button: its icon and name from the item's service, plus a red-dot
 * badge. The badge shows either a plain dot or a text label, never both, and appears only when
 * isRedDot is 1.
 */
package com.galnera.hlife.main.adapter.holder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galnera.hlife.R
import com.galnera.hlife.common.manager.ImageLoader
import com.galnera.hlife.main.model.FunctionBean
import com.component.uibase.recycler.UiBaseViewHolder

/**
 * 功能入口按钮
 */
class HomeFunctionHolder(itemView: View) : UiBaseViewHolder<Any?>(itemView) {
    val iconView: ImageView
    val titleView: TextView
    val redDotText: TextView
    val redDotView: View

    init {
        iconView = itemView.findViewById(R.id.iconView)
        titleView = itemView.findViewById(R.id.functionTitle)
        redDotText = itemView.findViewById(R.id.redDotText)
        redDotView = itemView.findViewById(R.id.redDot)
    }

    override fun updateView(data: Any?, position: Int) {
        // A null item leaves the row untouched, and super.updateView is not called on this path.
        val item = data as FunctionBean? ?: return
        ImageLoader.loadImage(iconView, item.service.icon ?: "")
        titleView.text = item.service.name
        when (item.service.isRedDot) {
            1 -> {
                // Null or empty text picks the bare dot; otherwise the text badge takes its place.
                // INVISIBLE rather than GONE keeps the hidden view's space in the layout.
                if (TextUtils.isEmpty(item.service.redDotText)) {
                    redDotView.visibility = View.VISIBLE
                    redDotText.visibility = View.INVISIBLE
                } else {
                    redDotText.visibility = View.VISIBLE
                    redDotText.text = item.service.redDotText
                    redDotView.visibility = View.INVISIBLE
                }
            }
            else -> {
                redDotText.visibility = View.INVISIBLE
                redDotView.visibility = View.INVISIBLE
            }
        }
    }
}
