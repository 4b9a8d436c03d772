/*
 * Carries one recharge order's details as nullable strings, null until assigned.
 */
package com.galnera.hlife.pay.data

import com.galnera.hlife.base.BaseBean

class RechargeOrderInfoBean : BaseBean() {

    var orderNum: String? = null
    var orderStatus: String? = null


    var itemName: String? = null
    var tradeNo: String? = null
    var payTime: String? = null
    var merchant: String? = null
    /**
     * Amount is held as text, not a number.
     */
    var actualAmount: String? = null
    var payChannel: String? = null


}
