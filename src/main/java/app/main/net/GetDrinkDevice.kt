/*
 * Captures a device number and type, then fetches that drink device's DeviceBean when invoked as a
 * suspend function.
 */
package app.main.net

import com.component.network.entity.ApiResponse
import com.galnera.hlife.function.data.DeviceBean
import app.main.net.MainRepository

class GetDrinkDevice(
    private val repository: MainRepository,
    private val deviceNo: String?,
    private val deviceType: Int?,
) : suspend () -> ApiResponse<DeviceBean> {
    /**
     * Nulls pass through unchanged.
     */
    override suspend operator fun invoke(): ApiResponse<DeviceBean> = repository.service.getDrinkDevice(deviceNo, deviceType)
}
