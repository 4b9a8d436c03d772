/*
 * Completion handler for the avatar-change Deferred: it logs a warning when the job reports
 * isCancelled and ignores the Throwable it is passed.
 */
package app.login.async

import com.galnera.hlife.login.vm.ChangeUserInfoViewModel
import com.component.core.log.KLog
import com.component.network.entity.ApiResponse
import kotlinx.coroutines.Deferred

class ChangeHeadPicCancelHandler(
    private val job: Deferred<ApiResponse<*>>,
    private val model: ChangeUserInfoViewModel
):(Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        if (job.isCancelled) {
            KLog.w("login_log","${model.TAG}->registerUser() 取消注册")
        }
    }
}
