/*
 * Starts payment for a created recharge order. onSuccess clears the activity's loading state, then
 * branches on payChannel. Channels 1 and 3 hand off to the WeChat and UnionPay SDKs, and 2 runs
 * AliPayContinuation with a RechargeCallback. Channels 4 and 5 open WeChat or Alipay and record
 * the order in activity.pendingOrder. Any other channel value does nothing further.
 */
package app.pay.callback

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.pay.channel.AliPayContinuation
import app.pay.channel.WechatPayHandler
import com.galnera.hlife.R
import com.umeng.analytics.MobclickAgent
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.pay.data.PayOrderData
import com.galnera.hlife.pay.ui.RechargeActivity
import com.component.uibase.utils.toast
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.unionpay.UPPayAssistEx
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RechargeOrderCallback(private val activity: RechargeActivity) : OnDataCallback<Any?> {

    override fun onSuccess(data: Any?) {
        // A null result logs ev_pay_fail and toasts a request failure; a non-null value of another
        // type throws ClassCastException on this cast.
        val orderData = data as PayOrderData?
        if (orderData == null) {
            activity.dismissLoading()
            MobclickAgent.onEvent(activity, "ev_pay_fail")
            toast("充值订单请求失败，请稍后再试")

            return
        }
        activity.dismissLoading()
        when (orderData.payChannel) {
            // WeChat Pay
            1 -> {
                // RechargePayFailCallback is handed to the handler along with the order's WeChat
                // pay info.
                WechatPayHandler().payWithWechat(
                    activity,
                    orderData.wechatPayInfo,
                    RechargePayFailCallback()
                )

            }
            // WeChat mini program
            4 -> {
                val iwxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID")
                if (iwxapi.isWXAppInstalled) {
                    val req = WXLaunchMiniProgram.Req()
                    req.userName = "YOUR_MINI_PROGRAM_ID" //小程序原始id

                    // Example: customerId 7, areaId 3 and orderNo A1 give
                    // pages/pay/pay?userId=7&areaId=3&orderId=A1.
                    val path =
                        "pages/pay/pay?userId=" + activity.userInfo?.customerId + "&areaId=" + activity.userInfo?.areaId + "&orderId=" + orderData.orderNo
                    req.path = path

                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 可选打开 开发版，体验版和正式版
                    iwxapi.sendReq(req)
                    // Set only after the request is sent, so pendingOrder stays unchanged when
                    // WeChat is not installed.
                    activity.pendingOrder = orderData
                } else {
                    toast("请安装微信")

                }
            }
            // Alipay SDK
            2 -> {
                val aliPayInfo = orderData.aliPayInfo
                val callback = RechargeCallback(activity)
                if (aliPayInfo == null) {
                    // Code 0 is not 6001, so RechargeCallback shows the failure toast and logs
                    // pay_fail and ev_pay_fail.
                    callback.onFail(0, "数据异常，支付失败")
                } else {
                    // A new main-thread scope runs AliPayContinuation as the coroutine body.
                    CoroutineScope(Dispatchers.Main).launch(
                        block = AliPayContinuation(
                            callback,
                            activity,
                            aliPayInfo
                        )
                    )
                }

            }
            // Alipay app opened by URL scheme
            5 -> {
                // A null or empty prePayTn returns with no toast.
                if (orderData.prePayTn.isNullOrEmpty()) return
                val uri = Uri.parse("alipays://platformapi/startapp?saId=10000007&qrcode=${orderData.prePayTn}")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                try {
                    // pendingOrder is recorded only if startActivity does not throw. With no
                    // handler for the alipays URI, ActivityNotFoundException leads to the install
                    // toast.
                    activity.startActivity(intent)
                    activity.pendingOrder = orderData
                } catch (ex: ActivityNotFoundException) {
                    toast("请安装支付宝")
                }
            }
            // UnionPay
            3 -> {
                val tn = orderData.chinaUnionPayInfo?.tn
                if (tn.isNullOrEmpty()) {
                    toast("充值订单请求失败，请稍后再试")
                    return
                }
                UPPayAssistEx.startPay(activity, null, null, tn, "00")
            }
        }
    }

    /**
     * Order request failed: clears loading, logs ev_pay_fail to MobclickAgent and toasts errorMsg
     * with R.string.request_failed.
     */
    override fun onFail(errorCode: Int, errorMsg: String) {
        activity.dismissLoading()
        MobclickAgent.onEvent(activity, "ev_pay_fail")
        toast(errorMsg, R.string.request_failed)
    }
}
