/*
 * Pays a laundry order by order number when invoked.
 */
package app.main.net

import com.component.network.entity.ApiResponse
import app.main.net.MainRepository

class LaundryOrderPay(
    private val repository: MainRepository,
    private val orderNo: String?,
) : suspend () -> ApiResponse<Any> {
    /**
     * The two trailing arguments are fixed for every payment.
     */
    override suspend operator fun invoke(): ApiResponse<Any> =
        repository.service.laundryOrderPay(orderNo, 1, 0)
}
