/*
 * Login completion callback that only writes an info log with the activity's TAG and changes
 * nothing else.
 */
package app.login.callback

import com.galnera.hlife.login.ui.LoginActivity
import com.component.core.log.KLog

/***
 * 登录完成回调
 */
class LoginCompleteCallback(private val activity: LoginActivity) : Function0<Unit> {
    override fun invoke(): Unit {
        KLog.i("login_log", "${activity.TAG} onComplete()")
    }
}
