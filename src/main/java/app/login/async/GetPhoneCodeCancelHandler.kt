/*
 * Completion handler for the phone-code request job; it logs a warning when the job reports
 * isCancelled, whatever Throwable it receives.
 */
package app.login.async

import com.galnera.hlife.login.vm.RegisterViewModel
import com.component.core.log.KLog
import kotlinx.coroutines.Job

class GetPhoneCodeCancelHandler(private val j: Job,private val vm: RegisterViewModel): (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        if (j.isCancelled) {
            KLog.w("login_log",
                "${vm.TAG}->getPhoneCode() 请求取消"
            )
        }
    }
}
