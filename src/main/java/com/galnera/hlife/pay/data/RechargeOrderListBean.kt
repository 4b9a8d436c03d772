/*
 * Groups orders under one date with a total; every field is nullable and starts null.
 */
package com.galnera.hlife.pay.data

import com.galnera.hlife.base.BaseBean

/**
 * Description : 充值订单列表
 */
class RechargeOrderListBean : BaseBean() {
    var date: String? = null
    var rechargeTotal: String? = null
    /**
     * Null and empty lists are distinct states.
     */
    var data: List<Order>? = null
    class Order : BaseBean() {

        var payAmount: String? = null
        var orderName: String? = null
        var orderNum: String? = null
        var completeTime: String? = null
    }
}
