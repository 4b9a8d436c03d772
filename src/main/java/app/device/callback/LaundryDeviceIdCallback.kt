/*
 * When a position is picked, stores its id as the fragment's query and triggers an automatic
 * refresh of the list.
 */
package app.device.callback

import com.galnera.hlife.function.data.DevicesPositionsBean
import com.galnera.hlife.function.ui.LaundryDeviceFragment

class LaundryDeviceIdCallback(
    private val fragment: LaundryDeviceFragment,
) : Function1<DevicesPositionsBean.Position?, Unit> {
    override fun invoke(p: DevicesPositionsBean.Position?) {
        // A null position or id sets query to an empty string.
        fragment.query = p?.id.orEmpty()
        fragment.mDataBinding?.refreshLayout?.autoRefresh()
    }
}
