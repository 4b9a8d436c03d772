/*
 * Handles an error thrown during login: it shows a network toast, hides the loading UI, reports a
 * login failure to both analytics channels and logs the error message.
 */
package app.login.callback

import com.umeng.analytics.MobclickAgent
import app.analytics.AnalyticsTracker
import com.galnera.hlife.login.ui.LoginActivity
import com.component.core.log.KLog
import com.component.uibase.utils.toast

/***
 * 登录失败回调
 */
class LoginExceptionCallback(private val activity: LoginActivity) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        toast("登录失败，请检查网络连接")
        activity.dismissLoading()
        MobclickAgent.onEvent(activity, "ev_login_fail")
        AnalyticsTracker.event("login_fail", null)
        // localizedMessage can be null, and the string template then prints "null".
        KLog.e("login_log", "${activity.TAG} onException() ${it.localizedMessage}")
    }
}
