/*
 * Turns each emitted ApiResponse into callbacks for subclasses. onChanged checks the response's
 * runtime subtype and calls onSuccess with the data, onFailed with code and message, or onError
 * with the throwable. It then calls onComplete, so a subclass gets one outcome callback followed
 * by a completion callback for every response.
 */
package com.component.network.observer

import androidx.lifecycle.Observer
import com.component.network.entity.ApiErrorResponse
import com.component.network.entity.ApiFailedResponse
import com.component.network.entity.ApiResponse
import com.component.network.entity.ApiSuccessResponse

/**
 * @描述 观察者状态
 */
abstract class IStateObserver<T> : Observer<ApiResponse<T>> {

    /**
     * 接收数据回调
     */
    abstract fun onSuccess(body: T)

    /**
     * 接收了服务器返回的失败
     */
    abstract fun onFailed(code: Int?, message: String?)

    /**
     * 接收了服务器返回的异常
     */
    abstract fun onError(throwable: Throwable)

    /**
     * 结束了请求
     */
    abstract fun  onComplete()

    override fun onChanged(apiResponse: ApiResponse<T>) {
        apiResponse.apply {
            // The checks are on the parameter itself, so the smart cast makes data, code, message
            // and throwable available inside each branch.
            when (apiResponse) {
                is ApiSuccessResponse -> {
                    this@IStateObserver.onSuccess(apiResponse.data)
                }
                is ApiFailedResponse -> {
                    this@IStateObserver.onFailed(apiResponse.code, apiResponse.message)
                }
                is ApiErrorResponse -> {
                    this@IStateObserver.onError(apiResponse.throwable)
                }
            }
            // Sits outside the when, so it runs after whichever branch matched, and also when none
            // of them did.
            this@IStateObserver.onComplete()
        }
    }

}
