/*
 * Runs an Alipay payment as a suspend function that the caller invokes with its own scope, then
 * maps the SDK's result status to success, cancel or failure on the given callback.
 */
package app.pay.channel

import com.alipay.sdk.app.PayTask
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.pay.data.PayOrderData
import com.component.core.log.KLog
import com.component.uibase.UiBaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class AliPayContinuation(
    private val callback: OnDataCallback<Any?>,
    private val activity: UiBaseActivity,
    private val payInfo: PayOrderData.AliPayInfo
) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        // payV2 blocks until the payment flow ends, so it runs on the IO dispatcher and is awaited
        // here.
        val deferredPayResult = scope.async(Dispatchers.IO) {
            val alipay = PayTask(activity)
            alipay.payV2(payInfo.payInfo, true)
        }
        val mapResult = deferredPayResult.await()
        KLog.i("pay_log", "PayManager->aliPay() $mapResult")
        val payResult = PayResult(mapResult)
        val resultStatus = payResult.resultStatus
        // Only "9000" reports success; "6001" fails with code 6001, and any other status fails
        // with code 0, each with the result text appended.
        if (resultStatus == "9000") {
            callback.onSuccess(null)
        } else if (resultStatus == "6001") {
            callback.onFail(6001, "支付取消，$payResult")
        } else {
            callback.onFail(0, "支付失败，$payResult")
        }
    }
    
}
