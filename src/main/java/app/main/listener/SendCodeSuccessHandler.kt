/*
 * Success handler for sending a verification code: it shows a sent toast and hides loading. The
 * result map is not used.
 */
package app.main.listener

import com.galnera.hlife.main.ui.ChangePhoneActivity
import com.component.uibase.utils.toast

class SendCodeSuccessHandler(
    private val activity: ChangePhoneActivity
) : (Map<Any, Any>) -> Unit {
    override fun invoke(result: Map<Any, Any>) {
        "验证码发送成功，请注意查收".toast()
        activity.dismissLoading()
    }
}
