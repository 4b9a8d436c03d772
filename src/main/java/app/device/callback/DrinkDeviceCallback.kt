/*
 * Handles the result of a request that opens a drink device. On failure it dismisses loading and
 * toasts the message, or a network-error string when the message is empty. On success it toasts
 * and closes DrinkDeviceActivity.
 */
package app.device.callback

import com.galnera.hlife.R
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.function.ui.DrinkDeviceActivity
import com.component.uibase.utils.resString
import com.component.uibase.utils.toast

class DrinkDeviceCallback(private val activity: DrinkDeviceActivity) : OnDataCallback<Any?> {
    override fun onFail(code: Int, message: String) {
        activity.dismissLoading()
        "设备开启失败，${message.ifEmpty { resString(R.string.net_work_error) }}".toast()
    }

    override fun onSuccess(data: Any?) {
        "设备开启成功".toast()
        activity.finish()
    }
}
