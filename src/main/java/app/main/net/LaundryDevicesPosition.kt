/*
 * Asks laundryDevicesPosition for device positions in a community, narrowed by keyType, when the
 * object is invoked.
 */
package app.main.net

import com.component.network.entity.ApiResponse
import com.galnera.hlife.function.data.DevicesPositionsBean
import app.main.net.MainRepository

class LaundryDevicesPosition(
    private val repository: MainRepository,
    private val communityId: Long?,
    private val keyType: Int?,
) : suspend () -> ApiResponse<DevicesPositionsBean> {
    /**
     * Community id and keyType are forwarded unchanged, nulls included.
     */
    override suspend operator fun invoke(): ApiResponse<DevicesPositionsBean> =
        repository.service.laundryDevicesPosition(communityId, keyType)
}
