/*
 * Zero-argument callback that calls LaundryInfoActivity.initData each time it is invoked.
 */
package app.device.callback

import com.galnera.hlife.function.ui.LaundryInfoActivity

class LaundryInfoInitAction(private val activity: LaundryInfoActivity) : () -> Unit {
    override fun invoke() {
        activity.initData()
    }
}
