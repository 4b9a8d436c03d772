/*
 * Sends a device password change request through the repository of ChangeDevicePasswordViewModel
 * and forwards the result to the callback. The flow is the same as the other change jobs: success
 * delivers null, and failure delivers a code and message. execute suspends while the request runs.
 */
package app.viewmodel.coroutine

import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.main.vm.ChangeDevicePasswordViewModel
import com.component.network.entity.success
import com.component.uibase.utils.resString
import app.login.net.HardwarePwdChangeCoroutine

/**
 * 设备密码修改任务
 * 
 * 负责修改设备密码的实际执行逻辑
 */
class HardwarePwdChangeJob(
    private val viewModel: ChangeDevicePasswordViewModel,
    private val param: ApiRequestParam,
    private val callback: OnDataCallback<Any?>,
) {
    suspend fun execute() {
        val repository = viewModel.repository
        val response = repository.executeHttp(
            HardwarePwdChangeCoroutine(repository, param)
        )
        
        // Nothing from the response body reaches the callback on success.
        if (response.success()) {
            callback.onSuccess(null)
        } else {
            // If the message is null or empty, the failure is reported as code 0 with the
            // operation_failed text. The server code is discarded in that case.
            if (response.message.isNullOrEmpty()) {
                callback.onFail(0, resString(R.string.operation_failed))
            } else {
                callback.onFail(response.code ?: 0, response.message ?: "")
            }
        }
    }
}
