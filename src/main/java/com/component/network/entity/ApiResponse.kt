/*
 * Carries one API reply as body, code, message or error, and each subclass fills only its own
 * fields, leaving the rest null.
 */
package com.component.network.entity

import java.io.Serializable

/**
 * @desc: 接口返回包装类
 */
open class ApiResponse<T>(
    open val body: T? = null,
    open val code: Int? = null,
    open val message: String? = null,
    open val error: Throwable? = null
) :
    Serializable {
    companion object {
        const val API_SUCCESS = 10000
    }

    /**
     * ApiSuccessResponse sets no code, so this stays false for it.
     */
    val isSuccess: Boolean
        get() {
            return code != null && code == API_SUCCESS
        }

    override fun toString(): String {
        return "ApiResponse(isSuccess=$isSuccess, code=$code, message=$message, error=${error?.localizedMessage})"
    }
}
