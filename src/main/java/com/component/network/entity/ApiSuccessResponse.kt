package com.component.network.entity

/**
 * @desc: 接口请求成功
 */
data class ApiSuccessResponse<T>(val data: T) : ApiResponse<T>(body = data)
