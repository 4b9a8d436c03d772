/*
 * Click handler for OrderRechargeFragment items that opens OrderRechargeInfoActivity with the
 * item's recharge order number under ORDER_NUM.
 */
package app.pay.callback

import android.content.Intent
import com.galnera.hlife.pay.data.OrderItemBean
import com.galnera.hlife.pay.ui.OrderRechargeFragment
import com.galnera.hlife.pay.ui.OrderRechargeInfoActivity

class RechargeOrderClickAction(val fragment: OrderRechargeFragment) : (OrderItemBean, Int) -> Unit {

    override fun invoke(item: OrderItemBean, position: Int) {
        val context = fragment.requireContext()
        // A missing rechargeOrder or orderNum falls back to an empty string, so the extra put is
        // never null.
        val orderNum = item.rechargeOrder?.orderNum ?: ""

        val intent = Intent(context, OrderRechargeInfoActivity::class.java)
        intent.putExtra("ORDER_NUM", orderNum)
        context.startActivity(intent)
    }
}
