/*
 * Runs one suspend request and folds every outcome into an ApiResponse: a thrown error goes
 * through handlingExceptions and becomes ApiErrorResponse, a reply carrying the success code
 * becomes ApiSuccessResponse holding its body, and any other code goes through
 * handlingApiExceptions and becomes ApiFailedResponse.
 */
package com.component.network.base

import com.component.network.entity.ApiErrorResponse
import com.component.network.entity.ApiFailedResponse
import com.component.network.entity.ApiResponse
import com.component.network.entity.ApiSuccessResponse
import com.component.network.entity.handlingApiExceptions
import com.component.network.entity.handlingExceptions
import kotlin.coroutines.cancellation.CancellationException

/**
 * @desc: 网络请求结果的最后处理类
 */
open class BaseRepository {

    suspend fun <T> executeHttp(block: suspend () -> ApiResponse<T>): ApiResponse<T> {
        val response = try {
            //协程执行网络请求
            block()
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation keeps propagating; without it a cancelled call
            // would fall into the next catch and come back as an error response.
            throw e
        } catch (e: Throwable) {
            // Any other Throwable is caught here, so callers get an ApiErrorResponse instead of the
            // exception.
            return handleHttpError(e)
        }
        return handleHttpOk(response)
    }

    private fun <T> handleHttpError(e: Throwable): ApiErrorResponse<T> {
        //处理抛出的各种异常
        handlingExceptions(e)
        return ApiErrorResponse(e)
    }

    private fun <T> handleHttpOk(response: ApiResponse<T>): ApiResponse<T> {
        return if (response.isSuccess) {
            getHttpSuccessResponse(response)
        } else {
            //处理接口返回的错误码
            with(response) {
                // Runs for any code other than 10000, null included, before the failed response is
                // built, so the logout event and logging happen even if the caller ignores the
                // result.
                handlingApiExceptions(code, message)
                ApiFailedResponse(code, message)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> getHttpSuccessResponse(response: ApiResponse<T>): ApiResponse<T> =
        ApiSuccessResponse(response.body as T)
}
