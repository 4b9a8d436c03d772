package com.component.network.entity

/**
 * Business codes that handlingApiExceptions reacts to (success is ApiResponse.API_SUCCESS).
 */
enum class HttpError(val code: Int, val errorMsg: String) {
    LOGIN_OUT(20001, "账号已登出"),
    TOKEN_EXPIRE(20002, "登录已过期"),
    PARAMS_ERROR(20003, "参数错误")
}
