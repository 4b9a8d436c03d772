/*
 * Handles the outcome of a laundry payment request for LaundryInfoActivity. On success it also
 * toasts, posts a PayEvent on the default EventBus and finishes the activity. On failure it toasts
 * the message and leaves the activity open.
 */
package app.device.callback

import app.analytics.AnalyticsTracker
import com.umeng.analytics.MobclickAgent
import com.galnera.hlife.R
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.function.ui.LaundryInfoActivity
import com.galnera.hlife.pay.event.PayEvent
import com.component.uibase.utils.toast
import org.greenrobot.eventbus.EventBus

class WashPayCallback(
    private val activity: LaundryInfoActivity,
) : OnDataCallback<Any?> {
    /**
     * Both outcomes dismiss loading first, then record the result twice: through AnalyticsTracker
     * and through Umeng MobclickAgent.onEvent with an ev_-prefixed name.
     */
    override fun onFail(code: Int, message: String) {
        activity.dismissLoading()
        AnalyticsTracker.event("wash_clothes_pay_fail", null)
        MobclickAgent.onEvent(activity, "ev_wash_clothes_pay_fail")
        message.toast(R.string.net_work_error)
    }

    override fun onSuccess(data: Any?) {
        activity.dismissLoading()
        "设备开启成功".toast()
        // PayEvent is posted before finish(), so subscribers learn of the payment while this
        // screen is still alive.
        EventBus.getDefault().post(PayEvent())
        AnalyticsTracker.event("wash_clothes_pay_suc", null)
        MobclickAgent.onEvent(activity, "ev_wash_clothes_pay_suc")
        // Only the success path closes the screen; after a failure the user stays on the laundry
        // info screen.
        activity.finish()
    }
}
