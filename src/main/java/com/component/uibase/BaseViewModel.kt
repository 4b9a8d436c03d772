/*
 * Base ViewModel that passes non-empty toast text to whatever callback a screen assigns to toast.
 */
package com.component.uibase

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {
    val TAG = javaClass.simpleName
    var toast: ((CharSequence) -> Unit)? = null

    fun showToast(text: String?) {
        if (text.isNullOrEmpty()) {
            return
        }
        toast?.invoke(text)
    }
}
