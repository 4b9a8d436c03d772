/*
 * Shows the dialog tagged with its simple class name, printing any failure, and returns the
 * receiver for chaining.
 */
@file:JvmName("UiBaseDialogKt")

package com.component.uibase.view

import androidx.fragment.app.FragmentManager

fun <T : UiBaseDialog> T.showDialog(manager: FragmentManager?): T {
    if (manager == null) return this
    try {
        show(manager, javaClass.simpleName)
    } catch (t: Throwable) {
        t.printStackTrace()
    }
    return this
}
