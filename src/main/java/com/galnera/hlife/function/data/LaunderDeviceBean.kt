/*
 * Holds a nullable deviceList and appointOrder list. Each nested DeviceBean reports view type 1
 * and is bound by LaundryDeviceViewHolder, which reads its isEnabled, disableTime, deviceCode and
 * position.
 */
package com.galnera.hlife.function.data

import com.galnera.hlife.base.BaseBean
import com.galnera.hlife.base.BaseItemBean

class LaunderDeviceBean : BaseBean() {
    var deviceList: List<DeviceBean>? = null
    var appointOrder: List<AppointOrder>? = null

    class DeviceBean : BaseItemBean() {
        var position: String? = null
        var bluetoothMode: String? = null
        var deviceCode: String? = null
        var deviceName: String? = null
        var disableTime: List<String>? = null
        var isEnabled: Boolean? = null
        var isRunning: String? = null
        override fun viewType(): Int = 1
    }

    class AppointOrder : BaseBean() {
        var id: String? = null
        var name: String? = null
    }
}
