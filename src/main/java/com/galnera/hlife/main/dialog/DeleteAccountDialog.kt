/*
 * Centered account-deletion confirmation that the user can dismiss with back or an outside touch.
 * Cancel closes it, and confirm hands control to the caller through onAgreeClick.
 */
package com.galnera.hlife.main.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.galnera.hlife.R
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.view.UiBaseDialog

/**
 * @Description: 注销账号弹框
 */
class DeleteAccountDialog : UiBaseDialog() {

    private var cancelButton: TextView? = null
    private var confirmButton: TextView? = null

    // 回调
    lateinit var onAgreeClick: () -> Unit


    override fun initView(view: View) {

        cancelButton = view.findViewById(R.id.dialog_cancel_button)
        confirmButton = view.findViewById(R.id.dialog_confirm_button)

        cancelButton?.let { cancel ->
            cancel.setClickWithLimit {
                // Cancel only closes the dialog and never calls onAgreeClick.
                dismiss()
            }
        }

        confirmButton?.let { confirm ->
            confirm.setClickWithLimit {
                // Confirm does not dismiss the dialog, so closing it after agreement is up to
                // onAgreeClick. The callback must be assigned before this click, or the lateinit
                // access throws.
                onAgreeClick.invoke()
            }
        }

    }

    override fun cancelable(): Boolean = true

    override fun canceledOnTouchOutside(): Boolean = true

    override fun dialogLayout(): Int = R.layout.main_deleteaccount_dialog_layout

    override fun gravity(): Int = Gravity.CENTER
}
