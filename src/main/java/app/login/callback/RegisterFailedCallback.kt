/*
 * Handles a server failure to send the verification code: it toasts the server text p2, hides
 * loading, resets the code button and logs p1 and p2.
 */
package app.login.callback

import com.galnera.hlife.login.ui.RegisterActivity
import com.component.core.log.KLog
import com.component.uibase.utils.toast

/**
 * 注册信息回调
 */
class RegisterFailedCallback(private val activity: RegisterActivity) : Function2<Int, String, Unit> {
    override fun invoke(p1: Int, p2: String) {
        toast("验证码发送失败，$p2")
        activity.dismissLoading()
        RegisterActivity.resetCodeButton(activity)
        KLog.e("login_log", "${activity.TAG} onFailed() $p1 $p2")
    }
}
