@file:JvmName("ApiResponseKt")

package com.component.network.entity

/**
 * ApiResponse.kt 扩展函数声明
 */
fun <T> ApiResponse<T>.success() = this is ApiSuccessResponse<*> || isSuccess
