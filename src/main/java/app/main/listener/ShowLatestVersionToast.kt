/*
 * Shows an "already the latest version" toast when called.
 */
package app.main.listener

import com.component.uibase.utils.toast

object ShowLatestVersionToast : () -> Unit {
    override fun invoke() {
        "已是最新版本".toast()
    }
}
