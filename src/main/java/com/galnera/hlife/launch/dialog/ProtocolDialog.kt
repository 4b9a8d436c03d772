/*
 * Shows the consent text from pact.popText in a dialog that back and outside touches cannot close,
 * so the user has to tap agree or refuse. Each button first dismisses the dialog and then runs its
 * callback. The two bracketed titles in the text are colored and made clickable, and each opens a
 * URL from the cached INIT_CONFIG in DsWebViewActivity. The caller sets pact before the view is
 * built and assigns both callbacks before any tap.
 */
package com.galnera.hlife.launch.dialog

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.galnera.hlife.R
import com.galnera.hlife.main.data.InitConfigData
import com.galnera.hlife.web.ui.DsWebViewActivity
import com.component.storage.mmkv.DataCacheManager
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.view.UiBaseDialog

class ProtocolDialog : UiBaseDialog() {

    private var contentView: TextView? = null
    private var agreeButton: TextView? = null
    private var refuseButton: TextView? = null

    /**
     * Read once in initView; a null pact or an empty popText leaves the text empty and without
     * links.
     */
    var pact : InitConfigData.Pact? = null

    /**
     * 同意
     */
    lateinit var onAgreeClick: () -> Unit

    /**
     * 不同意
     */
    lateinit var onRefuseClick: () -> Unit

    override fun dialogLayout(): Int = R.layout.dialog_fragment_protocol

    override fun gravity(): Int = Gravity.CENTER

    override fun initView(view: View) {

        contentView = view.findViewById(R.id.contentView)
        agreeButton = view.findViewById(R.id.agreeButton)
        refuseButton = view.findViewById(R.id.refuseButton)
        agreeButton?.setClickWithLimit {
            dismiss()
            onAgreeClick.invoke()
        }
        refuseButton?.setClickWithLimit {
            dismiss()
            onRefuseClick.invoke()
        }

        // Without LinkMovementMethod, the TextView would not deliver taps to the ClickableSpans
        // set below.
        contentView?.movementMethod = LinkMovementMethod.getInstance()

        contentView?.let { textView ->
            val popText = pact?.popText ?: ""
            val span = SpannableStringBuilder(popText)

            if (popText.isNotEmpty()) {
                // Each title is six characters including the brackets, so the span runs from start
                // to start + 6. For text 请阅读《用户协议》 the match is at 3 and covers indices 3 to 9.
                // Only the first occurrence gets linked.
                var start = span.indexOf("《用户协议》")  // 开始查找位置索引这里可以动态计算
                if (start >= 0) {
                    val color = ForegroundColorSpan(requireContext().resources.getColor(R.color.title_blue))
                    span.setSpan(color, start, start + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    span.setSpan(userAgreementSpan, start, start + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }

                start = span.indexOf("《隐私政策》")  // 开始查找位置索引这里可以动态计算
                if (start >= 0) {
                    val color = ForegroundColorSpan(requireContext().resources.getColor(R.color.title_blue))
                    span.setSpan(color, start, start + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    span.setSpan(privacyPolicySpan, start, start + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            textView.text = span
        }
    }

    override fun cancelable(): Boolean = false

    override fun canceledOnTouchOutside(): Boolean = false

    inner class UserAgreementSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            // The URL comes from the cached INIT_CONFIG, not from pact; if that entry or the URL
            // is null, the tap does nothing.
            val initConfigData = DataCacheManager.instance.get<InitConfigData>("INIT_CONFIG")
            initConfigData?.pact?.userAgreement?.let {
                DsWebViewActivity.start(requireContext(), it, "", false)
            }
        }

        /**
         * Left empty so the default link underline and color are not applied; the blue comes only
         * from the ForegroundColorSpan.
         */
        override fun updateDrawState(ds: TextPaint) {
        }
    }

    inner class PrivacyPolicySpan : ClickableSpan() {
        override fun onClick(widget: View) {
            val initConfigData = DataCacheManager.instance.get<InitConfigData>("INIT_CONFIG")
            initConfigData?.pact?.privacyPolicy?.let {
                DsWebViewActivity.start(requireContext(), it, "", false)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
        }
    }

    /**
     * These initializers run at construction, before initView, so the spans exist when the text is
     * built.
     */
    private val userAgreementSpan = UserAgreementSpan()
    private val privacyPolicySpan = PrivacyPolicySpan()
}
