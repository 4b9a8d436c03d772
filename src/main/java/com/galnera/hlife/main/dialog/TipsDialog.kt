/*
 * Generic centered tip dialog whose title, message and buttons are configured by the caller. The
 * caller registers setInitCallback before the dialog is shown. initView looks up every view and
 * then runs that callback. The click and visibility setters only take effect from there, because
 * before the lookup the button fields are null and the setters do nothing.
 */
package com.galnera.hlife.main.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galnera.hlife.R
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.view.UiBaseDialog

class TipsDialog : UiBaseDialog() {

    /**
     * Public so the init callback can set text or visibility directly.
     */
    var titleView: TextView? = null
    var messageView: TextView? = null
    private var buttonContainer: ViewGroup? = null
    var leftButton: TextView? = null
    var rightButton: TextView? = null
    private var extraButton: TextView? = null

    private var initCallback: ((TipsDialog) -> Unit)? = null


    fun setInitCallback(call: (TipsDialog) -> Unit) = apply {
        this.initCallback = call
    }

    fun onExtraButtonClick(click: (TipsDialog) -> Unit) = apply {
        extraButton?.let { button ->
            button.setClickWithLimit { click(this) }
        }
    }

    fun setExtraButtonVisibility(visibility: Int) = apply {
        extraButton?.let { button -> button.visibility = visibility }
        // Showing the extra button hides the left/right container. Any other value only changes
        // the extra button and does not bring the container back.
        if(visibility == View.VISIBLE) {
            buttonContainer?.let { group -> group.visibility = View.GONE }
        }
    }

    fun onLeftButtonClick(click: (TipsDialog) -> Unit) = apply {
        leftButton?.let { button ->
            button.setClickWithLimit { click(this) }
        }
    }

    fun onRightButtonClick(click: (TipsDialog) -> Unit) = apply {
        rightButton?.let { button ->
            button.setClickWithLimit { click(this) }
        }
    }

    override fun initView(view: View) {
        titleView = view.findViewById(R.id.dialog_title_text_view)
        messageView = view.findViewById(R.id.dialog_content_text_view)
        buttonContainer = view.findViewById(R.id.dialog_button_container)
        leftButton = view.findViewById(R.id.dialog_cancel_button)
        rightButton = view.findViewById(R.id.dialog_confirm_button)
        extraButton = view.findViewById(R.id.ok_text_view)
        initCallback?.invoke(this)
    }

    /**
     * Back and outside touches are ignored, so the button handlers must call dismiss to close the
     * dialog.
     */
    override fun cancelable(): Boolean = false

    override fun canceledOnTouchOutside(): Boolean = false

    override fun dialogLayout(): Int = R.layout.main_tips_dialog

    override fun gravity(): Int = Gravity.CENTER
}
