/*
 * One row of the order list, used either as a group header or as an order.
 */
package com.galnera.hlife.pay.data

import com.galnera.hlife.base.BaseItemBean

class OrderItemBean : BaseItemBean() {
    var groupName: String? = ""
    var groupMoney: String? = ""
    var consumeOrder: ConsumeOrderBean? = null
    var rechargeOrder: RechargeOrderListBean.Order? = null

    /**
     * Returns 2, a header, only when both orders are null, and 1 when at least one of them is set.
     */
    override fun viewType(): Int {
        if (consumeOrder == null && rechargeOrder == null) {
            return 2
        }
        return 1
    }
}
