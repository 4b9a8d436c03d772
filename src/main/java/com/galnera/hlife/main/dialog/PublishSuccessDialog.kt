/*
 * Centered notice after publishing that ignores back presses and outside touches. The close icon
 * and the action text both only dismiss it and give the caller no callback.
 */
package com.galnera.hlife.main.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galnera.hlife.R
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.view.UiBaseDialog

/**
 * 发布成功提示
 */
class PublishSuccessDialog : UiBaseDialog() {

    private var closeButton: ImageView? = null
    private var actionButton: TextView? = null


    override fun initView(view: View) {
        closeButton = view.findViewById(R.id.close_image_view)
        actionButton = view.findViewById(R.id.ok_text_view)


        closeButton?.let {
            it.setClickWithLimit {
                dismiss()
            }
        }

        actionButton?.let {
            it.setClickWithLimit {
                dismiss()
            }
        }
    }

    /**
     * With back and outside touches ignored, the two buttons set up in initView are the only ways
     * to close this dialog.
     */
    override fun cancelable(): Boolean = false

    override fun canceledOnTouchOutside(): Boolean = false

    override fun dialogLayout(): Int = R.layout.main_publish_success_layout

    override fun gravity(): Int  = Gravity.CENTER
}
