package com.component.network.entity

/**
 * @desc: 接口异常请求返回
 */
data class ApiErrorResponse<T>(val throwable: Throwable) :
    ApiResponse<T>(error = throwable)
