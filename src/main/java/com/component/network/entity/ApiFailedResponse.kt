package com.component.network.entity

/**
 * @desc: 接口请求成功，但是服务器返回的code非成功code
 */
data class ApiFailedResponse<T>(
    override val code: Int?,
    override val message: String?
) : ApiResponse<T>(code = code, message = message)
