/*
 * Holds a service balance; id and type are nullable but default to zero.
 */
package com.galnera.hlife.pay.data

import com.galnera.hlife.base.BaseBean

class UserBalanceBean : BaseBean() {
    var serviceId: Long? = 0
    var serviceName: String = ""
    var moneyStr: String = ""
    var moneyType: Int? = 0 //缴费类型

    override fun toString(): String {
        // Labels moneyStr as money in the printed text.
        return "UserBalanceBean(serviceId=$serviceId, serviceName=$serviceName, money=$moneyStr, moneyType=$moneyType)"
    }
}
