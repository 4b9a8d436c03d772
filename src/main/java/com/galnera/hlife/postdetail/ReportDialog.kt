/*
 * A bottom-anchored, cancellable sheet that passes the tapped option to onOptionSelected as an
 * integer code and then closes itself, while the cancel row only closes it.
 */
package com.galnera.hlife.postdetail

import android.view.Gravity
import android.view.View
import com.galnera.hlife.R
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.view.UiBaseDialog

class ReportDialog : UiBaseDialog() {
    /**
     * Read only in initView, so later changes do not affect the rows already shown; false hides
     * the delete row and never wires its click.
     */
    var showDelete = true
    /**
     * A no-op by default, so taps still dismiss the dialog when no handler is set; the handler
     * runs before dismiss.
     */
    var onOptionSelected: (Int) -> Unit = {}

    override fun dialogLayout(): Int = R.layout.dialog_report
    override fun gravity(): Int = Gravity.BOTTOM
    override fun cancelable(): Boolean = true
    override fun canceledOnTouchOutside(): Boolean = true

    override fun initView(view: View) {
        val notInterestedLayout: View = view.findViewById<View>(R.id.layout_not_interested)!!
        val reportLayout: View = view.findViewById<View>(R.id.layout_report)!!
        val deleteLayout: View = view.findViewById<View>(R.id.layout_delete)!!
        val cancelTextView: View = view.findViewById<View>(R.id.textview_cancel)!!

        notInterestedLayout.setClickWithLimit {
            onOptionSelected(7)
            dismiss()
        }

        reportLayout.setClickWithLimit {
            onOptionSelected(8)
            dismiss()
        }

        if (showDelete) {
            deleteLayout.setClickWithLimit {
                onOptionSelected(100)
                dismiss()
            }
        } else {
            deleteLayout.visibility = View.GONE
        }

        cancelTextView.setClickWithLimit {
            dismiss()
        }
    }
}
