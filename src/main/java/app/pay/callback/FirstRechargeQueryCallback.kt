/*
 * Handles the result of querying a first-recharge order. Only orderStatus 1 counts as paid, and it
 * runs the same steps as FirstRechargeCallback.onSuccess: toast, first_pay_suc event, PayEvent
 * post, cache update and MainActivity launch.
 */
package app.pay.callback

import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.main.MainActivity
import com.galnera.hlife.pay.data.PayOrderQueryResult
import com.galnera.hlife.pay.event.PayEvent
import com.galnera.hlife.pay.ui.FirstRechargeActivity
import com.component.storage.mmkv.DataCacheManager
import com.component.uibase.utils.toast
import app.analytics.AnalyticsTracker
import org.greenrobot.eventbus.EventBus

class FirstRechargeQueryCallback(val activity: FirstRechargeActivity) : OnDataCallback<Any?> {

    override fun onSuccess(data: Any?) {
        val queryResult = data as PayOrderQueryResult?

        if (queryResult?.orderStatus == 1) {
            toast("支付成功")
            AnalyticsTracker.event("first_pay_suc", null)
            EventBus.getDefault().post(PayEvent())
            DataCacheManager.instance.remove("BUSINESS_CONFIG")
            DataCacheManager.instance.put("FirstRecharge", true)
            MainActivity.start(activity)
        }

    }

    override fun onFail(errorCode: Int, errorMsg: String) {

    }
}
