package app.main.net

import app.main.net.MainRepository

/**
 * Forwards communityId, deviceCategory and deviceNo unchanged, in that order, nulls included.
 */
class LaundryDevicesDetail(
    private val repository: MainRepository,
    private val communityId: Long?,
    private val deviceCategory: Int?,
    private val deviceNo: String?,
) {
    suspend operator fun invoke() =
        repository.service.laundryDevicesDetail(communityId, deviceCategory, deviceNo)
}
