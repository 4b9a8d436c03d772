package app.device.callback

import app.main.net.GetDrinkDevice
import com.galnera.hlife.function.ui.DrinkUsedFragment

/**
 * Requests the device with the given code for the current user's area.
 */
class DrinkInquireDeferred(
    private val fragment: DrinkUsedFragment,
    private val deviceCode: String
) {
    /**
     * A null user sends a null areaId along with the device code.
     */
    suspend fun invoke() = fragment.mViewModel.deviceApi.value.let { api ->
        val user = fragment.mViewModel.getUser()
        api.executeHttp(GetDrinkDevice(api, deviceCode, user?.areaId))
    }
}
