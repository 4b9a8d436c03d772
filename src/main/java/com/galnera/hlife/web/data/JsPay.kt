/*
 * Groups a payment type with nullable recharge details (PayData) and a nullable order
 * (PayOrderData). PayData holds a name, price, channel, sign and optional gift fields.
 */
package com.galnera.hlife.web.data

import com.galnera.hlife.base.BaseBean
import com.galnera.hlife.pay.data.PayOrderData

class JsPay : BaseBean() {

    var type :Int? =null
    var rechargeData : PayData? =null
    var payData : PayOrderData? =null

    class PayData : BaseBean(){
        var name :String? =null
        var price:Long? =null
        var payChannel:Int? =null
        var sign :String? =null

        var giftType:Int? =null
        var giftNum:Int? =null
        var giftName:String? =null
    }
}
