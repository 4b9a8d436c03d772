/*
 * Returns the application context; calling it before UiBaseApplication.onCreate throws.
 */
package com.component.uibase

import android.content.Context

object ContextManager {

    fun applicationContext(): Context {
        return UiBaseApplication.instance.applicationContext
    }
}
