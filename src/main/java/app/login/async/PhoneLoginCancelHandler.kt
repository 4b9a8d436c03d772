/*
 * Completion handler for the phone-login job that logs a warning when the job reports isCancelled,
 * ignoring the Throwable passed in.
 */
package app.login.async

import com.galnera.hlife.login.vm.LoginViewModel
import com.component.core.log.KLog
import kotlinx.coroutines.Job

class PhoneLoginCancelHandler(private val j: Job,private val vm:LoginViewModel):(Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        if (j.isCancelled) {
            KLog.w("login_log", "${vm.TAG}->phoneLogin() 请求取消")
        }
    }
}
