/*
 * Handles the outcome of a first-recharge payment. On success it toasts, logs first_pay_suc, posts
 * PayEvent, updates the cache and opens the main screen. On failure it tells a cancel apart from
 * other errors.
 */
package app.pay.callback

import app.analytics.AnalyticsTracker
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.main.MainActivity
import com.galnera.hlife.pay.event.PayEvent
import com.galnera.hlife.pay.ui.FirstRechargeActivity
import com.component.storage.mmkv.DataCacheManager
import com.component.uibase.utils.toast
import org.greenrobot.eventbus.EventBus

class FirstRechargeCallback(val activity: FirstRechargeActivity) : OnDataCallback<Any?> {

    override fun onSuccess(data: Any?) {
        toast("支付成功")
        AnalyticsTracker.event("first_pay_suc", null)
        EventBus.getDefault().post(PayEvent())
        // Drops the cached BUSINESS_CONFIG entry and stores FirstRecharge as true before
        // MainActivity starts.
        DataCacheManager.instance.remove("BUSINESS_CONFIG")
        DataCacheManager.instance.put("FirstRecharge", true)
        MainActivity.start(activity)
    }

    override fun onFail(errorCode: Int, errorMsg: String) {
        // Code 6001 counts as a user cancel, which only shows a toast and skips the first_pay_fail
        // event.
        if (errorCode == 6001) {
            //取消支付
            toast("支付取消")
        } else {
            toast("支付失败")
            AnalyticsTracker.event("first_pay_fail", null)
        }

    }

}
