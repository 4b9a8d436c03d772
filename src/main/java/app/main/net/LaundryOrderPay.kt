package app.main.net

import app.main.net.MainRepository

class LaundryOrderPay(
    private val repository: MainRepository,
    private val orderNo: String?,
) {
    /**
     * Only orderNo varies per call; the other two arguments are always 1 and 0.
     */
    suspend operator fun invoke() =
        repository.service.laundryOrderPay(orderNo, 1, 0)
}
