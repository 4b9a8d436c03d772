/*
 * Holds paging, sorting and filters for a laundry device listing, sent to laundryDevices when
 * invoked.
 */
package app.main.net

import com.component.network.entity.ApiResponse
import com.galnera.hlife.function.data.LaunderDeviceBean
import app.main.net.MainRepository

class LaundryDevices(
    private val repository: MainRepository,
    private val communityId: Long?,
    private val pageNum: Int,
    private val pageSize: Int,
    private val sortWay: Int,
    private val searchParam: String?,
    private val deviceCategory: Int?,
) : suspend () -> ApiResponse<LaunderDeviceBean> {
    /**
     * Argument order must match the service method's parameter order; pageNum, pageSize and
     * sortWay are all Int, so a swap would still compile.
     */
    override suspend operator fun invoke(): ApiResponse<LaunderDeviceBean> =
        repository.service.laundryDevices(
            communityId,
            pageNum,
            pageSize,
            sortWay,
            searchParam,
            deviceCategory
        )
}
