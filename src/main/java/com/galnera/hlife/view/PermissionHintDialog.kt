/*
 * Shows a permission title and explanation at the top of the screen without animation, filling two
 * text views of dialog_permission_hint from the constructor strings.
 */
package com.galnera.hlife.view

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.component.uibase.view.UiBaseDialog
import com.galnera.hlife.R

/**
 * 权限使用说明，申请权限时显示在顶部，由申请结果的回调关闭
 */
class PermissionHintDialog(
    private val title: String = "",
    private val text: String = ""
) : UiBaseDialog() {

    override fun initView(view: View) {
        // The ?. skips a view the layout lacks instead of throwing; both strings default to empty.
        view.findViewById<TextView>(R.id.title_text_view)?.text = title
        view.findViewById<TextView>(R.id.content_text_view)?.text = text
    }

    override fun dialogLayout(): Int = R.layout.dialog_permission_hint

    override fun gravity(): Int = Gravity.TOP

    /**
     * Outside taps are ignored, so the hint stays until the permission result closes it.
     */
    override fun canceledOnTouchOutside(): Boolean = false

    /**
     * The back key still dismisses it, unlike an outside tap.
     */
    override fun cancelable(): Boolean = true

    override fun needAnimation(): Boolean = false
}
