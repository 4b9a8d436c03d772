/*
 * On the recharge page, checking the watched box clears checkBoxOne and checkBoxThree. Unchecking
 * it changes nothing, so all three can end up clear.
 */
package app.pay.callback

import android.widget.CompoundButton
import com.galnera.hlife.pay.ui.RechargeActivity

/**
 * 银联勾选后取消另外两种支付方式
 */
class CheckBoxTwoListener(private val activity: RechargeActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The guard ignores unchecking, including the unchecking caused when another listener
        // clears this box.
        if (isChecked) {
            activity.mDataBinding.checkBoxOne.isChecked = false
            activity.mDataBinding.checkBoxThree.isChecked = false
        }
    }
}
