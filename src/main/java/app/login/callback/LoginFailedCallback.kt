/*
 * Handles a login the server rejected by toasting its message, hiding loading, reporting a failure
 * to both analytics channels and logging the code and message.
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
class LoginFailedCallback(private val activity: LoginActivity) :
    Function2<Int, String, Unit> {
    // 登录
    override fun invoke(code: Int, s: String): Unit {
        // The server text s is appended as is, so an empty s leaves only the prefix.
        toast("登录失败，$s")
        activity.dismissLoading()
        AnalyticsTracker.event("login_fail", null)
        MobclickAgent.onEvent(activity, "ev_login_fail")
        KLog.e("login_log", "${activity.TAG} onFailed() $code $s")
    }
}
