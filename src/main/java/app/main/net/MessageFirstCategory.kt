/*
 * Wraps a messageFirstcategory lookup as a suspend function returning first-category messages for
 * an area and customer.
 */
package app.main.net

import app.main.net.MainRepository
import com.galnera.hlife.main.data.FirstCategoryMessage
import com.component.network.entity.ApiResponse

/**
 * Forwards areaId and customerId unchanged to messageFirstcategory, nulls included.
 */
class MessageFirstCategory(
    private val repository: MainRepository,
    private val areaId: Int?,
    private val customerId: Long?,
) : suspend () -> ApiResponse<FirstCategoryMessage> {
    /**
     * The return type is fixed by the implemented function type, not inferred.
     */
    override suspend operator fun invoke() = repository.service.messageFirstcategory(areaId, customerId)
}
