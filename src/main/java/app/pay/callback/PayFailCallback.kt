/*
 * Callback whose onFail toasts the error message and logs first_pay_fail; its onSuccess does
 * nothing.
 */
package app.pay.callback

import app.analytics.AnalyticsTracker
import com.galnera.hlife.common.net.OnDataCallback
import com.component.uibase.utils.toast

class PayFailCallback : OnDataCallback<Any?> {


    override fun onSuccess(data: Any?) {
    }

    override fun onFail(errorCode: Int, errorMsg: String) {
        toast(errorMsg)
        AnalyticsTracker.event("first_pay_fail", null)

    }

}
