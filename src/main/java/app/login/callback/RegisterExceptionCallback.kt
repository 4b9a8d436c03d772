/*
 * Handles an error thrown while sending the verification code: it shows a network toast, hides
 * loading, resets the code button through RegisterActivity and logs the message.
 */
package app.login.callback

import com.galnera.hlife.login.ui.RegisterActivity
import com.component.core.log.KLog
import com.component.uibase.utils.toast

/**
 * 注册信息回调
 */
class RegisterExceptionCallback(private val activity: RegisterActivity) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        toast("验证码发送失败，请检查网络连接")
        activity.dismissLoading()
        RegisterActivity.resetCodeButton(activity)
        KLog.e("login_log", "${activity.TAG} onException() ${p1.localizedMessage}")
    }
}
