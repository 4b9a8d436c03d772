/*
 * No-argument callback that calls initData on the held OrderConsumeInfoActivity when invoked.
 */
package app.pay.callback

import com.galnera.hlife.pay.ui.OrderConsumeInfoActivity

class OrderConsumeInfoInitAction(val activity: OrderConsumeInfoActivity) : (() -> Unit) {

    override fun invoke() {
        activity.initData()
    }
}
