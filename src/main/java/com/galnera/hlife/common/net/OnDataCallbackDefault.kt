/*
 * Empty callback; subclasses override only the outcome they care about.
 */
package com.galnera.hlife.common.net

open class OnDataCallbackDefault<T> : OnDataCallback<T> {
    override fun onSuccess(data: T) {
    }

    override fun onFail(code: Int, msg: String) {

    }

}
