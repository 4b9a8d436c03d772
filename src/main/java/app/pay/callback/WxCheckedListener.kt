/*
 * On the first-recharge page, checking the watched box clears cbAli and cbUnion. Unchecking it
 * changes nothing, so all three can end up clear.
 */
package app.pay.callback

import android.widget.CompoundButton
import com.galnera.hlife.pay.ui.FirstRechargeActivity

/**
 * 首充页：微信勾选后取消另外两种支付方式
 */
class WxCheckedListener(private val activity: FirstRechargeActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The guard ignores unchecking, including the unchecking caused when another listener
        // clears this box.
        if (isChecked) {
            activity.binding.cbAli.isChecked = false
            activity.binding.cbUnion.isChecked = false
        }
    }
}
