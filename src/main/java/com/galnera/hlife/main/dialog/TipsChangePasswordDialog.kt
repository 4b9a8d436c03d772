/*
 * Centered notice asking users to change a weak password. It fills the content with a three-part
 * text whose middle part is colored. Its only exit is the OK button, because back and outside
 * touches are ignored.
 */
package com.galnera.hlife.main.dialog

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.galnera.hlife.R
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.view.UiBaseDialog

/**
 * 修改密码提示
 */
class TipsChangePasswordDialog : UiBaseDialog() {

    private var okButton: TextView? = null
    lateinit var onAgreeClick: () -> Unit


    override fun initView(view: View) {

        // 设置内容
        view.findViewById<TextView>(R.id.dialog_content_text_view)?.let {
            val content = SpannableStringBuilder("       新学期新气象，校园汇生活针对用户密码安全进行一次升级，")
                .append(
                    SpannableStringBuilder("原来使用手机号后四位作为洗浴密码的请及时修改，")
                        .apply {
                            // The span covers the whole middle builder, from 0 to its length, and
                            // moves with it on append, so only that middle sentence is colored.
                            setSpan(
                                ForegroundColorSpan(requireContext().resources.getColor(R.color.color_FF8E21)),
                                0,
                                this.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                )
                .append("太简单容易造成盗刷水费")
            it.text = content
        }


        okButton = view.findViewById(R.id.ok_button)
        okButton?.let { ok ->
            ok.setClickWithLimit {
                // The click does not dismiss, so closing the dialog is left to onAgreeClick, which
                // must be assigned before the click.
                onAgreeClick.invoke()
            }
        }
    }

    override fun cancelable(): Boolean = false

    override fun canceledOnTouchOutside(): Boolean = false

    override fun dialogLayout(): Int = R.layout.main_tips_change_password_layout

    override fun gravity(): Int = Gravity.CENTER
}
