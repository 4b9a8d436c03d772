package app.device.callback

import com.component.uibase.utils.toast

/**
 * Stateless callback that shows a fixed scan-failure toast each time it runs.
 */
object ScanFailToast : () -> Unit {
    override fun invoke() {
        "扫描失败".toast()
    }
}
