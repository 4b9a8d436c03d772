/*
 * Shows a fixed 130dp-square dialog centered on screen, built from dialog_post_delete with no view
 * setup; it cannot be closed by back or an outside tap, so its owner must dismiss it.
 */
package com.galnera.hlife.postdetail

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.component.uibase.utils.dp2px
import com.galnera.hlife.R
import com.component.uibase.view.UiBaseDialog

class PostDeleteDialog : UiBaseDialog() {
    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    override fun cancelable(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        val attributes = dialog?.window?.attributes
        // dp2px keeps the same physical size on every screen density.
        attributes?.width = dp2px(130f)
        attributes?.height = dp2px(130f)
        dialog?.window?.attributes = attributes as WindowManager.LayoutParams
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun dialogLayout(): Int {
        return R.layout.dialog_post_delete
    }

    override fun initView(view: View) {
    }
}
