/*
 * Click handler for a recently used drink device. It copies the item's code and position into a
 * new DeviceBean and opens DrinkDeviceActivity with it; both Int arguments are ignored.
 */
package app.device.callback

import com.galnera.hlife.function.data.DeviceBean
import com.galnera.hlife.function.data.DevicesLastUsedListBean
import com.galnera.hlife.function.ui.DrinkDeviceActivity
import com.galnera.hlife.function.ui.DrinkUsedFragment

class DrinkUsedItemClick(
    private val fragment: DrinkUsedFragment,
) : Function3<DevicesLastUsedListBean.Device?, Int, Int, Unit> {
    override fun invoke(
        p1: DevicesLastUsedListBean.Device?,
        count: Int,
        position: Int
    ) {
        // A null item still opens the activity, with a null code and position.
        val param = DeviceBean().apply {
            code = p1?.code
            this.position = p1?.position
        }
        DrinkDeviceActivity.start(fragment.context, param)
    }

}
