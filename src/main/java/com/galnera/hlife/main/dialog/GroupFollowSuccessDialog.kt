/*
 * Centered notice shown after joining a group. It displays the caller's message, greets the stored
 * user by customerName, and on OK closes itself before calling onAgreeClick.
 */
package com.galnera.hlife.main.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.galnera.hlife.R
import com.galnera.hlife.login.bean.UserBean
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.view.UiBaseDialog

/**
 * 加群成功提示弹框
 */
class GroupFollowSuccessDialog : UiBaseDialog() {
    // 同意回调
    lateinit var onAgreeClick: () -> Unit


    private var okButton: TextView? = null
    private var messageView: TextView? = null
    private var welcomeView: TextView? = null
    /**
     * Read only once, in initView, so it must be set before the view is built; later changes are
     * not shown.
     */
    var message: String = ""


    override fun initView(view: View) {
        okButton = view.findViewById(R.id.ok_button)
        messageView = view.findViewById(R.id.dialog_content_text_view)
        messageView?.text = message

        welcomeView = view.findViewById(R.id.dialog_title_text_view)
        val userData = DataSaveManager.get(
            "USER_DATA",
            UserBean::class.java, null
        )
        // Plain let rather than ?.let, so the block also runs when no user is stored. It then
        // receives null and falls to the generic greeting, as it does for an empty name.
        userData?.customerName.let {
            if (it.isNullOrEmpty()) {
                welcomeView?.text = "欢迎新成员"
            } else {
                welcomeView?.text = "欢迎新成员  $it" + "同学"
            }
        }

        okButton?.let { ok ->
            ok.setClickWithLimit {
                dismiss()
                // dismiss runs first, so the callback fires while the dialog is already closing;
                // onAgreeClick must be assigned by then.
                onAgreeClick.invoke()
            }
        }
    }

    override fun cancelable(): Boolean = true

    override fun canceledOnTouchOutside(): Boolean = true

    override fun dialogLayout(): Int = R.layout.main_group_follow_success_layout

    override fun gravity(): Int = Gravity.CENTER
}
