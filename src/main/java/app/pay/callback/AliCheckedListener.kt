/*
 * On the first-recharge page, checking the box this listener watches clears cbWx and cbUnion.
 * Unchecking it changes nothing, so all three boxes can end up clear.
 */
package app.pay.callback

import android.widget.CompoundButton
import com.galnera.hlife.pay.ui.FirstRechargeActivity

/**
 * 首充页：支付宝勾选后取消另外两种支付方式
 */
class AliCheckedListener(private val activity: FirstRechargeActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The guard keeps this listener from acting on its own unchecking, including when another
        // listener clears this box.
        if (isChecked) {
            activity.binding.cbWx.isChecked = false
            activity.binding.cbUnion.isChecked = false
        }
    }
}
