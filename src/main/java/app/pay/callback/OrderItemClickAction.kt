/*
 * Click handler for OrderFragment items that opens OrderConsumeInfoActivity for the clicked order.
 */
package app.pay.callback

import android.content.Intent
import com.galnera.hlife.pay.data.OrderItemBean
import com.galnera.hlife.pay.ui.OrderConsumeInfoActivity
import com.galnera.hlife.pay.ui.OrderFragment

class OrderItemClickAction(val fragment: OrderFragment) : ((OrderItemBean, Int) -> Unit) {

    override fun invoke(item: OrderItemBean, position: Int) {
        val context = fragment.requireContext()
        // A missing consumeOrder gives a null id, which is still put under ORDER_ID.
        val orderId = item.consumeOrder?.id

        val intent = Intent(context, OrderConsumeInfoActivity::class.java)
        intent.putExtra("ORDER_ID", orderId)
        context.startActivity(intent)
    }
}
