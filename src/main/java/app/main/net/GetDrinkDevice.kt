package app.main.net

import com.galnera.hlife.main.net.MainRepository

/**
 * Forwards deviceNo and deviceType unchanged to getDrinkDevice, nulls included.
 */
class GetDrinkDevice(
    private val repository: MainRepository,
    private val deviceNo: String?,
    private val deviceType: Int?,
) {
    suspend operator fun invoke() = repository.getService().getDrinkDevice(deviceNo, deviceType)
}
