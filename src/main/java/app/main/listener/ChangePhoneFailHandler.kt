/*
 * Runs when the server rejects sending a verification code. It toasts the message, hides loading
 * and resets the verify-code button.
 */
package app.main.listener

import com.galnera.hlife.main.ui.ChangePhoneActivity
import com.component.uibase.utils.toast

class ChangePhoneFailHandler(
    private val activity: ChangePhoneActivity
) : (Int, String) -> Unit {
    override fun invoke(code: Int, msg: String) {
        "验证码发送失败，$msg".toast()
        activity.dismissLoading()
        activity.resetVerifyCodeButton()
    }
}
