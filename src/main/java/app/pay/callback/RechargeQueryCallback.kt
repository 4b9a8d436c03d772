/*
 * Handles a recharge order query result without holding an activity. Only orderStatus 1 counts as
 * paid; it gives a toast, pay_suc and ev_pay_suc events and a PayEvent post.
 */
package app.pay.callback

import app.analytics.AnalyticsTracker
import com.component.uibase.ContextManager
import com.umeng.analytics.MobclickAgent
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.pay.data.PayOrderQueryResult
import com.galnera.hlife.pay.event.PayEvent
import com.component.uibase.utils.toast
import org.greenrobot.eventbus.EventBus

class RechargeQueryCallback : OnDataCallback<Any?> {

    override fun onSuccess(data: Any?) {
        val queryResult = data as PayOrderQueryResult?

        if (queryResult?.orderStatus == 1) {
            toast("支付成功")
            AnalyticsTracker.event("pay_suc", null)
            EventBus.getDefault().post(PayEvent())
            // MobclickAgent gets the application context from ContextManager, as no activity is
            // held.
            MobclickAgent.onEvent(ContextManager.applicationContext(), "ev_pay_suc")
        }

    }

    override fun onFail(errorCode: Int, errorMsg: String) {

    }
}
