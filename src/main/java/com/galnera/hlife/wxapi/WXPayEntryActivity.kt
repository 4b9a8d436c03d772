/*
 * Receives WeChat's reply to a payment: onCreate and onNewIntent both pass the intent to the
 * IWXAPI handler, which calls onResp. A pay-type reply is posted on the default EventBus, and the
 * activity finishes after any reply.
 */
package com.galnera.hlife.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.galnera.hlife.pay.event.WxPayEvent
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * 微信支付结果回调页：WeChat opens it after a PayReq; the result goes out as WxPayEvent(errCode)
 * (0 paid, -2 cancelled, other failed) to the recharge screens, then the page closes.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * Set in onCreate; onNewIntent reaches only an already created instance, so it is set by then.
     */
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent in step with the newest reply.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    /**
     * Requests from WeChat are ignored; only responses matter here.
     */
    override fun onReq(req: BaseReq?) = Unit

    override fun onResp(resp: BaseResp?) {
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(WxPayEvent(resp.errCode))
        }
        // Runs for a null or non-pay response too, so any reply closes the page.
        finish()
    }
}
