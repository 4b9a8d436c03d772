/*
 * Submits a recharge order for one chosen rank and pay channel. The request is built from the
 * current user's data and the rank's fields. The resulting PayOrderData, or the failure code and
 * message, goes to the callback on the caller's dispatcher.
 */
package app.viewmodel.coroutine

import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.main.vm.FirstRechargeViewModel
import com.galnera.hlife.pay.data.PayOrderData
import com.galnera.hlife.pay.data.RechargeRankData
import com.component.network.entity.success

class OrderSubmitCoroutine(
    private val viewModel: FirstRechargeViewModel,
    private val payChannel: Int,
    private val rechargeRank: RechargeRankData,
    private val callback: OnDataCallback<PayOrderData?>,
) {
    suspend fun execute() {
        // 充值
        val repository = viewModel.rechargeRepository
        // getUserData() is called once for each user field. If it returns null, customerId,
        // customerPhone and areaId are all passed as null values, and the request is still sent.
        val response = repository.orderSubmit(ApiRequestParam()
            .addParam("customerId", viewModel.getUserData()?.customerId)
            .addParam("customerPhone", viewModel.getUserData()?.customerPhone)
            .addParam("areaId", viewModel.getUserData()?.areaId)
            .addParam("payChannel", payChannel)
            .addParam("ladderType", rechargeRank.ladderType)
            .addParam("name", rechargeRank.name)
            .addParam("price", rechargeRank.price)
            .addParam("giftType", rechargeRank.giftType)
            .addParam("giftName", rechargeRank.giftName)
            .addParam("giftNum", rechargeRank.giftNum)
            .addParam("sign", ""))

        if (response.success()) {
            // A null body is passed straight to onSuccess. There is no separate branch for it, so
            // the callback must accept null.
            callback.onSuccess(response.body)
        } else {
            // A missing code falls back to 0 and a missing message to empty text, so onFail never
            // receives null.
            callback.onFail(response.code ?: 0, response.message ?: "")
        }
    }
}
