package com.galnera.hlife.common.net

/**
 * Callback for one request's outcome, either data or an error code and message.
 * T is only consumed, so an OnDataCallback<Any?> can stand wherever a callback of a narrower type
 * is asked for.
 */
interface OnDataCallback<in T> {
    /**
     * 返回数据成功
     * @param data 返回的数据实体类
     */
    fun onSuccess(data: T)

    /**
     * @param code 网络请求失败 返回的错误码
     * @param msg 网络请求失败 返回的错误信息
     */
    fun onFail(code: Int,msg: String)
}
