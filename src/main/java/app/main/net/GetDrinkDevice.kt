package app.main.net

import app.main.net.MainRepository

/**
 * Forwards deviceNo and deviceType unchanged to getDrinkDevice, nulls included.
 */
class GetDrinkDevice(
    private val repository: MainRepository,
    private val deviceNo: String?,
    private val deviceType: Int?,
) {
    suspend operator fun invoke() = repository.service.getDrinkDevice(deviceNo, deviceType)
}
