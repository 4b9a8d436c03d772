/*
 * Lets a page observe a request's ApiResponse through a small builder block instead of writing its
 * own observer. observeState runs the block once to fill a fresh ListenerBuilder, then registers
 * one lifecycle-bound observer whose overrides forward to whichever lambdas were set; any callback
 * left unset is skipped. Each call captures its own builder, so calling observeState twice
 * registers two independent observers rather than replacing the first.
 */
package com.component.network.observer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.component.network.entity.ApiResponse

/**
 * LiveData of a request's ApiResponse; observeState hands each emission to the callbacks set in
 * the ListenerBuilder, through IStateObserver's four-way dispatch.
 */
class StateLiveData<T> : MutableLiveData<ApiResponse<T>>() {

    fun observeState(owner: LifecycleOwner, listenerBuilder: ListenerBuilder.() -> Unit) {
        val listener = ListenerBuilder().also(listenerBuilder)
        observe(owner, object : IStateObserver<T>() {
            override fun onSuccess(body: T) {
                listener.success?.invoke(body)
            }

            override fun onFailed(code: Int?, message: String?) {
                // A null code becomes 0 and a null message becomes an empty string, so onFailed
                // callbacks always receive non-null values.
                listener.failed?.invoke(code ?: 0, message ?: "")
            }

            override fun onError(throwable: Throwable) {
                listener.exception?.invoke(throwable)
            }

            override fun onComplete() {
                listener.complete?.invoke()
            }
        })
    }

    class ListenerBuilder {
        internal var success: ((Any?) -> Unit)? = null
        internal var failed: ((Int, String) -> Unit)? = null
        internal var exception: ((Throwable) -> Unit)? = null
        internal var complete: (() -> Unit)? = null

        /** Takes a callback of the body type that the observed StateLiveData carries. */
        @Suppress("UNCHECKED_CAST")
        fun onSuccess(action: (Nothing) -> Unit) {
            // A (Nothing) -> Unit parameter accepts a lambda of any parameter type. The caller
            // must type the lambda's parameter as this StateLiveData's T; otherwise the unchecked
            // cast lets it through and a ClassCastException comes only when a body is delivered.
            success = action as (Any?) -> Unit
        }

        fun onFailed(action: (Int, String) -> Unit) {
            failed = action
        }

        fun onException(action: (Throwable) -> Unit) {
            exception = action
        }

        fun onComplete(action: () -> Unit) {
            complete = action
        }
    }
}
