/*
 * Shows a bottom-anchored, cancelable wheel dialog with two sex options. Scrolling the wheel
 * updates selectedValue, and OK hands the dialog to onConfirmed so the caller can read
 * selectedValue.
 */
package com.galnera.hlife.login.dialog

import android.view.Gravity
import android.view.View
import com.galnera.hlife.R
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.view.UiBaseDialog
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView

class SelectSexDialog : UiBaseDialog() {

    /**
     * OK only invokes this callback and does not dismiss, so the callback must dismiss the dialog
     * if needed.
     */
    var onConfirmed: ((dialog: SelectSexDialog) -> Unit)? = null
    @JvmField var selectedValue: String = ""

    override fun dialogLayout(): Int {
        return R.layout.login_dialog_wheel_picker
    }

    override fun initView(view: View) {

        // The safe call skips wiring the button if the layout has no view with this id.
        view.findViewById<View>(R.id.tvCancel)?.setClickWithLimit {
            dismiss()
        }
        view.findViewById<View>(R.id.tvOk)?.setClickWithLimit {
            onConfirmed?.invoke(this@SelectSexDialog)
        }


        // The non-null assertion throws if the layout has no WheelView with this id.
        val wheel: WheelView = view.findViewById<WheelView>(R.id.login_wp_year)!!
        wheel.setCyclic(false)
        val opts = ArrayList<String>()
        opts.add("男")
        opts.add("女")
        // Gives selectedValue a value before the wheel's listener has ever run.
        selectedValue = opts[DEFAULT_POSITION]
        wheel.adapter = SexWheelAdapter(opts)

        // Keep the selected option in sync with the wheel.
        wheel.setOnItemSelectedListener { index ->
            selectedValue = opts[index]
        }
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun cancelable(): Boolean {
        return true
    }

    override fun canceledOnTouchOutside(): Boolean {
        return true
    }

    /**
     * getItem throws IndexOutOfBoundsException for an index outside the list.
     */
    class SexWheelAdapter(val items: List<String>) : WheelAdapter<Any> {
        override fun getItemsCount(): Int {
            return items.size
        }

        override fun getItem(index: Int): Any {
            return items[index]
        }
    }

    companion object {

        const val DEFAULT_POSITION = 0
    }
}
