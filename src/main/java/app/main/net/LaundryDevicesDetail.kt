/*
 * Fetches one laundry device's details, identified by community, category and device number, as a
 * deferred suspend call.
 */
package app.main.net

import com.component.network.entity.ApiResponse
import com.galnera.hlife.function.data.LaundryDeviceDetailBean
import app.main.net.MainRepository

class LaundryDevicesDetail(
    private val repository: MainRepository,
    private val communityId: Long?,
    private val deviceCategory: Int?,
    private val deviceNo: String?,
) : suspend () -> ApiResponse<LaundryDeviceDetailBean> {
    /**
     * Nullable fields are forwarded as is; nothing is checked here.
     */
    override suspend operator fun invoke(): ApiResponse<LaundryDeviceDetailBean> =
        repository.service.laundryDevicesDetail(communityId, deviceCategory, deviceNo)
}
