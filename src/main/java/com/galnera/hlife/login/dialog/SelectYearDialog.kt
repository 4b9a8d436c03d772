/*
 * Shows a bottom-anchored, cancelable wheel dialog listing years from the current one back 50
 * years. Scrolling the wheel updates selectedValue, and OK hands the dialog to onConfirmed so the
 * caller can read selectedValue.
 */
package com.galnera.hlife.login.dialog

import android.view.Gravity
import android.view.View
import com.galnera.hlife.R
import com.component.core.utils.TimeUtils
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.view.UiBaseDialog
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView

class SelectYearDialog : UiBaseDialog() {

    /**
     * OK only invokes this callback and does not dismiss, so the callback must dismiss the dialog
     * if needed.
     */
    var onConfirmed: ((dialog: SelectYearDialog) -> Unit)? = null
    @JvmField var selectedValue: String = ""

    override fun dialogLayout(): Int {
        return R.layout.login_dialog_wheel_picker_year
    }

    override fun initView(view: View) {

        // The safe call skips wiring the button if the layout has no view with this id.
        view.findViewById<View>(R.id.tvCancel)?.setClickWithLimit {
            dismiss()
        }
        view.findViewById<View>(R.id.tvOk)?.setClickWithLimit {
            onConfirmed?.invoke(this@SelectYearDialog)
        }


        // The non-null assertion throws if the layout has no WheelView with this id.
        val wheelYears: WheelView = view.findViewById<WheelView>(R.id.login_wp_year)!!
        wheelYears.setCyclic(false)

        // Current year first, going back 50 years.
        val years = ArrayList<String>()
        val current = TimeUtils.getYear()
        // With a current year Y, the loop adds Y down to Y-50 inclusive, giving 51 entries, so
        // index 0 is always the current year.
        val startYear = current - 50
        // Matches index 0 of the list, so selectedValue has a value before the wheel's listener
        // has ever run.
        selectedValue = current.toString()
        for (y in current downTo startYear) {
            years.add(y.toString())
        }
        wheelYears.adapter = YearWheelAdapter(years)

        // Keep the selected year in sync with the wheel.
        wheelYears.setOnItemSelectedListener { index ->
            selectedValue = years[index]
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

    class YearWheelAdapter(val items: List<String>) : WheelAdapter<Any> {
        override fun getItemsCount(): Int {
            return items.size
        }

        /**
         * getItem throws IndexOutOfBoundsException for an index outside the 51-entry list.
         */
        override fun getItem(index: Int): Any {
            return items[index]
        }
    }

    companion object {

        const val DEFAULT_POSITION = 0
    }
}
