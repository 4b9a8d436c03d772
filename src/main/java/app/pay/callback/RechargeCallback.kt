/*
 * Reports a recharge payment outcome. Success shows a toast, logs pay_suc to AnalyticsTracker and
 * ev_pay_suc to MobclickAgent, reloads the balance through the activity's view model and posts
 * PayEvent.
 */
package app.pay.callback

import app.analytics.AnalyticsTracker
import com.umeng.analytics.MobclickAgent
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.pay.event.PayEvent
import com.galnera.hlife.pay.ui.RechargeActivity
import com.component.uibase.utils.toast
import org.greenrobot.eventbus.EventBus

class RechargeCallback(val activity: RechargeActivity) : OnDataCallback<Any?> {

    override fun onSuccess(data: Any?) {
        toast("支付成功")
        AnalyticsTracker.event("pay_suc", null)
        activity.mViewModel.getUserBalance()
        EventBus.getDefault().post(PayEvent())
        MobclickAgent.onEvent(activity, "ev_pay_suc")
    }

    override fun onFail(errorCode: Int, errorMsg: String) {
        // Code 6001 is handled as a cancel: it shows a toast only and sends no failure event to
        // either tracker.
        if (errorCode == 6001) {
            //取消支付
            toast("支付取消")
        } else {
            toast("支付失败")
            AnalyticsTracker.event("pay_fail", null)
            MobclickAgent.onEvent(activity, "ev_pay_fail")
        }

    }

}
