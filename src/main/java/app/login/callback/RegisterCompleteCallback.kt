/*
 * Registration completion callback that only writes an info log with the activity's TAG.
 */
package app.login.callback

import com.galnera.hlife.login.ui.RegisterActivity
import com.component.core.log.KLog

/**
 * 注册信息回调
 */
class RegisterCompleteCallback(private val activity: RegisterActivity) : Function0<Unit> {
    override fun invoke() {
        KLog.i("login_log", "${activity.TAG} onComplete()")
    }
}
