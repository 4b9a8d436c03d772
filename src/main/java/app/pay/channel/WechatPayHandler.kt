/*
 * Starts a WeChat Pay request from order data. Checks run in order: the activity and info are
 * present, WeChat is installed, its support level is at least 570425345, and the appId is
 * registered. The first check that fails calls onFail with code 0 and returns, so no request is
 * sent.
 */
package app.pay.channel

import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.pay.data.PayOrderData
import com.component.uibase.UiBaseActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WechatPayHandler {
    fun payWithWechat(activity: UiBaseActivity?, info: PayOrderData.WechatPayInfo?, onDataCallback: OnDataCallback<Any>) {
        if (activity == null) {
            onDataCallback.onFail(0, "数据异常，支付失败")
            return
        }
        if (info == null) {
            onDataCallback.onFail(0, "数据异常，支付失败")
            return
        }
        // The client is created and then registered with the order's appId, which is also the
        // appId put on the request.
        val api = WXAPIFactory.createWXAPI(activity, info.appId)
        if (!api.isWXAppInstalled) {
            onDataCallback.onFail(0, "微信未安装，支付失败")
            return
        }
        val wxSdkVersion = api.wxAppSupportAPI
        if (wxSdkVersion < 570425345) {
            onDataCallback.onFail(0, "微信版本低于5.0，支付失败")
            return
        }
        if (!api.registerApp(info.appId)) {
            onDataCallback.onFail(0, "支付失败")
            return
        }
        val request = PayReq()
        request.appId = info.appId
        request.partnerId = info.partnerId
        request.prepayId = info.prepayId
        request.packageValue = info.packageValue
        request.nonceStr = info.nonceStr
        request.timeStamp = info.timeStamp
        request.sign = info.sign
        // The callback is only called on failure; when sendReq returns true, this method reports
        // nothing.
        if (!api.sendReq(request)) {
            onDataCallback.onFail(0, "支付失败")
        }
    }
}
