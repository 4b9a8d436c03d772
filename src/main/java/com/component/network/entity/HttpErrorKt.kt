/*
 * Turns failures into shared side effects: handlingApiExceptions maps a server code to a log line,
 * and for the logout code also to a LoginOutEvent on the default EventBus, while
 * handlingExceptions sorts a thrown error by its type.
 */
@file:JvmName("HttpErrorKt")

package com.component.network.entity

import android.util.Log
import com.component.network.base.BaseRetrofitClient
import com.component.network.event.LoginOutEvent
import com.google.gson.JsonParseException
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * @desc: 统一处理登录过期
 */
fun handlingApiExceptions(code: Int?, message: String?) = when (code) {
    HttpError.LOGIN_OUT.code -> {
        // Posted before logging, so subscribers on the default bus learn of the logout from every
        // failed reply that carries this code.
        EventBus.getDefault().post(LoginOutEvent())
        Log.e(BaseRetrofitClient.LOG, "HttpError ${HttpError.LOGIN_OUT.errorMsg}")
    }
    HttpError.TOKEN_EXPIRE.code -> Log.e(
        BaseRetrofitClient.LOG,
        "HttpError ${HttpError.TOKEN_EXPIRE.errorMsg}"
    )
    HttpError.PARAMS_ERROR.code -> Log.e(
        BaseRetrofitClient.LOG,
        "HttpError ${HttpError.PARAMS_ERROR.errorMsg}"
    )

    else -> message?.let { Log.e(BaseRetrofitClient.LOG, "HttpError $message") }
}

/**
 * @desc: 统一处理公共异常
 */
fun handlingExceptions(e: Throwable) {
    when (e) {
        is HttpException -> {
        }
        is CancellationException -> {
        }
        is SocketTimeoutException -> {
        }
        is UnknownHostException -> {
        }
        is JsonParseException -> {
        }
        else -> {
        }
    }
}
