package app.main.net

import app.main.net.MainRepository

/**
 * Forwards communityId and keyType unchanged to laundryDevicesPosition, nulls included.
 */
class LaundryDevicesPosition(
    private val repository: MainRepository,
    private val communityId: Long?,
    private val keyType: Int?,
) {
    suspend operator fun invoke() =
        repository.service.laundryDevicesPosition(communityId, keyType)
}
