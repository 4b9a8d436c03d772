/*
 * Sends a password-change request through the view model's repository and reports the result to
 * the callback. On success the callback gets null; on failure it gets a code and a message.
 * execute must be called from a coroutine because it suspends on executeHttp.
 */
package app.viewmodel.coroutine

import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.main.vm.ChangePasswordViewModel
import com.component.network.entity.success
import com.component.uibase.utils.resString
import app.login.net.PasswordChangeCoroutine

/**
 * 用户密码修改任务
 *
 * 负责修改用户密码的实际执行逻辑
 */
class ChangePasswordJob(
    private val viewModel: ChangePasswordViewModel,
    private val param: ApiRequestParam,
    private val callback: OnDataCallback<Any?>,
) {
    suspend fun execute() {

        // The repository builds the PasswordChangeCoroutine request and also runs it.
        val repository = viewModel.repository
        val response = repository.executeHttp(
            PasswordChangeCoroutine(repository, param)
        )

        if (response.success()) {
            callback.onSuccess(null)
        } else {
            // A null or empty server message is replaced by the operation_failed resource with
            // code 0, so the user still sees text.
            if (response.message.isNullOrEmpty()) {
                callback.onFail(0, resString(R.string.operation_failed))
            } else {
                // The code falls back to 0 when it is null.
                callback.onFail(response.code ?: 0, response.message ?: "")
            }

        }
    }
}
