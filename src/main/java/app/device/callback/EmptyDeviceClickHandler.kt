/*
 * Click callback for a device entry that ignores the bean and index it receives.
 */
package app.device.callback

import com.galnera.hlife.function.data.LaunderDeviceBean

internal object EmptyDeviceClickHandler : (LaunderDeviceBean.DeviceBean, Int) -> Unit {
    override fun invoke(bean: LaunderDeviceBean.DeviceBean, index: Int) {
        // do nothing
    }
}
