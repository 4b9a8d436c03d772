/*
 * Sends a phone-number change request through the view model's repository and passes the outcome
 * to the callback. Success delivers null. Failure delivers the server code and message, or a
 * generic fallback. execute must run inside a coroutine.
 */
package app.viewmodel.coroutine

import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.main.vm.ChangePhoneViewModel
import com.component.network.entity.success
import com.component.uibase.utils.resString
import app.login.net.PhoneChangeCoroutine

class ChangePhoneJob(
    private val viewModel: ChangePhoneViewModel,
    private val param: ApiRequestParam,
    private val callback: OnDataCallback<Any?>,
) {
    suspend fun execute() {
        val repository = viewModel.repository
        val response = repository.executeHttp(
            PhoneChangeCoroutine(repository, param)
        )
        
        // Only the success check decides the branch; the response body is ignored.
        if (response.success()) {
            callback.onSuccess(null)
        } else {
            // If there is no usable server message, code 0 and the operation_failed resource are
            // reported instead.
            if (response.message.isNullOrEmpty()) {
                callback.onFail(0, resString(R.string.operation_failed))
            } else {
                callback.onFail(response.code ?: 0, response.message ?: "")
            }
        }
    }
}
