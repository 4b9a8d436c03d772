/*
 * Queries the payment state of a recharge order for the current user. The parsed body or the
 * failure is passed to the callback. execute suspends on the repository call.
 */
package app.viewmodel.coroutine

import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.main.vm.RechargeViewModel
import com.galnera.hlife.pay.data.PayOrderQueryResult
import com.component.network.entity.ApiResponse
import com.component.network.entity.success

class RechargeOrderDetailJob(
    private val viewModel: RechargeViewModel,
    private val orderNo: String?,
    private val callback: OnDataCallback<PayOrderQueryResult?>,
) {
    suspend fun execute() {
        val repository = viewModel.repository
        // The customerId comes from the view model's current user. When there is no user, null is
        // passed to addParam.
        val response: ApiResponse<PayOrderQueryResult> = repository.orderQuery(
            ApiRequestParam()
                .addParam("customerId", viewModel.getUser()?.customerId)
                .addParam("orderNo", orderNo)
        )
        if (response.success()) {
            callback.onSuccess(response.body)
        } else {
            // Unlike the change jobs, an empty message is not replaced: it is passed as an empty
            // string, with code 0 when the code is absent.
            callback.onFail(response.code ?: 0, response.message.orEmpty())
        }
    }
}
