/*
 * No-argument callback that calls initData on the held OrderRechargeInfoActivity when invoked.
 */
package app.pay.callback

import com.galnera.hlife.pay.ui.OrderRechargeInfoActivity

class RechargeOrderInitAction(private val activity: OrderRechargeInfoActivity) : () -> Unit {


    override fun invoke() {
        activity.initData()
    }
}
