package app.main.net

import com.galnera.hlife.main.net.MainRepository

/**
 * Forwards communityId and keyType unchanged to laundryDevicesPosition, nulls included.
 */
class LaundryDevicesPosition(
    private val repository: MainRepository,
    private val communityId: Long?,
    private val keyType: Int?,
) {
    suspend operator fun invoke() =
        repository.getService().laundryDevicesPosition(communityId, keyType)
}
