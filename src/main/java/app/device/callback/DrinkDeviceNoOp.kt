package app.device.callback

import com.galnera.hlife.function.data.DevicesLastUsedListBean

/**
 * Callback taking a device and an Int that ignores both and does nothing.
 */
object DrinkDeviceNoOp : (DevicesLastUsedListBean.Device, Int) -> Unit {
    override fun invoke(p1: DevicesLastUsedListBean.Device, p2: Int) {

    }
}
