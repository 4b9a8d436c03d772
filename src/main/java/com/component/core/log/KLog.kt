/*
 * Wraps android.util.Log so debug, info, warning and error messages print only while the shared
 * debug flag is true.
 */
package com.component.core.log

import android.util.Log

/** 统一日志打印控制 */
object KLog {
    /**
     * Starts false, so every call is dropped until a caller sets it.
     */
    var debug: Boolean = false

    fun d(tag: String, msg: String) {
        if (!debug) return
        Log.d(tag, msg)
    }

    fun i(tag: String, msg: String) {
        if (!debug) return
        Log.i(tag, msg)
    }

    fun w(tag: String, msg: String) {
        if (!debug) return
        Log.w(tag, msg)
    }

    fun e(tag: String, msg: String) {
        if (!debug) return
        Log.e(tag, msg)
    }
}
