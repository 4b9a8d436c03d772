/*
 * Handles a failed recharge payment by showing the server message as a toast and recording one
 * failure event in each of two analytics systems.
 */
package app.pay.callback

import app.analytics.AnalyticsTracker
import com.component.uibase.ContextManager
import com.umeng.analytics.MobclickAgent
import com.galnera.hlife.common.net.OnDataCallback
import com.component.uibase.utils.toast

class RechargePayFailCallback : OnDataCallback<Any?> {
    /**
     * Success needs no action here.
     */
    override fun onSuccess(t: Any?) {
    }

    override fun onFail(code: Int, msg: String) {
        toast(msg)
        AnalyticsTracker.event("pay_fail", null)
        MobclickAgent.onEvent(ContextManager.applicationContext(), "ev_pay_fail")
    }
}
