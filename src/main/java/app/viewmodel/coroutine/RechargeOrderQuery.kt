/*
 * Queries a recharge order's status by customer id and order number through the first recharge
 * view model's repository, and hands the result to the callback.
 */
package app.viewmodel.coroutine

import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.main.vm.FirstRechargeViewModel
import com.galnera.hlife.pay.data.PayOrderQueryResult
import com.component.network.entity.success

/**
 * 充值订单状态查询
 * 对应 FirstRechargeViewModel.rechargeOrderDetail 启动的协程
 */
internal class RechargeOrderQuery(
    private val viewModel: FirstRechargeViewModel,
    private val orderNo: String?,
    private val callback: OnDataCallback<PayOrderQueryResult?>
) {
    suspend fun execute() {
        val repository = viewModel.rechargeRepository
        val param = ApiRequestParam()
            .addParam("customerId", viewModel.getUserData()?.customerId)
            .addParam("orderNo", orderNo)
        val apiResp = repository.orderQuery(param)
        // There is no switch to the main dispatcher here, so callbacks run on whatever dispatcher
        // execute was called from; a successful response may pass a null body.
        if (apiResp.success()) {
            callback.onSuccess(apiResp.body)
        } else {
            callback.onFail(apiResp.code ?: 0, apiResp.message ?: "")
        }
    }
}
