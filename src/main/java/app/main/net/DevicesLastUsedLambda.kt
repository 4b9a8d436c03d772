/*
 * Fetches recently used devices for a user and type; implementing the suspend function type lets
 * it be passed as a suspending response supplier.
 */
package app.main.net

import com.component.network.entity.ApiResponse
import com.galnera.hlife.function.data.DevicesLastUsedListBean

class DevicesLastUsedLambda(
    private val mainRepo: MainRepository,
    private val userId: Long?,
    private val type: Int?,
) : suspend () -> ApiResponse<DevicesLastUsedListBean> {
    override suspend operator fun invoke(): ApiResponse<DevicesLastUsedListBean> =
        MainRepository.getService(mainRepo).devicesLastUsed(userId, type)
}
