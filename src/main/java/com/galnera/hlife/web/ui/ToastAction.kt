/*
 * A shared function object that shows each message as a toast, given to the bridge.
 */
package com.galnera.hlife.web.ui

import com.component.uibase.utils.toast

object ToastAction: (CharSequence)->Unit{
    override fun invoke(message: CharSequence) {
        toast(message)
    }
}
