/*
 * Routes a created payment order to js.payWithWechat for channel 1 or js.payWithAlipay for channel
 * 2; other channel codes are ignored, and a null body throws.
 */
package app.web.bridge

import com.galnera.hlife.pay.data.PayOrderData
import com.galnera.hlife.web.js.DsWebViewJs
import com.component.network.entity.ApiResponse

/**
 * 充值结果分发 - 按支付渠道分发
 */
class RechargeDispatch(
    private val response: ApiResponse<PayOrderData>,
    private val js: DsWebViewJs
) {
    fun dispatch() {
        val orderData = response.body!!
        if (orderData.payChannel == 1) {
            js.payWithWechat(orderData)
        } else if (orderData.payChannel == 2) {
            js.payWithAlipay(orderData)
        }
    }
}
