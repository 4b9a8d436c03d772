/*
 * Runs when sending a phone verification code throws an exception. It shows a network-failure
 * toast, hides loading, lets the verify-code button be used again and logs the error under the
 * login_log tag.
 */
package app.main.listener

import com.galnera.hlife.main.ui.ChangePhoneActivity
import com.component.core.log.KLog
import com.component.uibase.utils.toast

class ChangePhoneErrorHandler(
    private val activity: ChangePhoneActivity
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        "验证码发送失败，请检查网络连接".toast()
        activity.dismissLoading()
        activity.resetVerifyCodeButton()
        KLog.e("login_log", "${activity.TAG} onException() ${error.localizedMessage}")
    }
}
