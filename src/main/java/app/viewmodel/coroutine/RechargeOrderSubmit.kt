/*
 * Submits a recharge order for the chosen pay channel and recharge tier, building the request
 * parameters from the current user and the tier's fields. It then passes the order data, or the
 * failure, to the callback. The callbacks run in the caller's coroutine context, with no
 * dispatcher switch.
 */
package app.viewmodel.coroutine

import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.main.vm.RechargeViewModel
import com.galnera.hlife.pay.data.PayOrderData
import com.galnera.hlife.pay.data.RechargeRankData
import com.component.network.entity.ApiResponse
import com.component.network.entity.success

class RechargeOrderSubmit(
    private val vm: RechargeViewModel,
    private val payChannel: Int,
    private val rechargeRank: RechargeRankData,
    private val callback: OnDataCallback<PayOrderData?>) {

    suspend fun fetch() {
        val service = vm.repository
        // getUser() is called again for each user field, so each field may be null on its own;
        // sign is always sent as an empty string.
        val userParam = ApiRequestParam()
            .addParam("customerId", vm.getUser()?.customerId)
            .addParam("customerPhone", vm.getUser()?.customerPhone)
            .addParam("areaId", vm.getUser()?.areaId)
            .addParam("payChannel", payChannel)
            .addParam("ladderType", this.rechargeRank.ladderType)
            .addParam("name", this.rechargeRank.name)
            .addParam("price", this.rechargeRank.price)
            .addParam("giftType", this.rechargeRank.giftType)
            .addParam("giftName", this.rechargeRank.giftName)
            .addParam("giftNum", this.rechargeRank.giftNum)
            .addParam("sign", "")
        val response: ApiResponse<PayOrderData> = service.orderSubmit(userParam)
        if (response.success()) {
            this@RechargeOrderSubmit.callback.onSuccess(response.body)
        } else {
            // A missing code or message becomes 0 or an empty string.
            this@RechargeOrderSubmit.callback.onFail(response.code ?: 0, response.message ?: "")
        }
    }
}
