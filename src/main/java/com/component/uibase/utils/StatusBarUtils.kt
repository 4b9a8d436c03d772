package com.component.uibase.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.Window
import com.component.uibase.ContextManager

/** Status bar helpers: a see-through bar with content under it, dark or light bar text. */
object StatusBarUtils {

    @Suppress("DEPRECATION")
    @JvmStatic
    fun setTransparent(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun setTextDark(window: Window, dark: Boolean) {
        val flags = window.decorView.systemUiVisibility
        window.decorView.systemUiVisibility = if (dark) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    /** Height of the status bar in px, used as top padding under a see-through bar. */
    @JvmStatic
    fun getHeight(): Int {
        val res = ContextManager.applicationContext().resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
