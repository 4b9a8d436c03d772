package com.galnera.hlife.web.data

import com.galnera.hlife.base.BaseBean

/**
 *
 * @Description: 网页支付相关信息
 */
class JsPayData : BaseBean() {

    var payChannel: Int? = null
    var name: String? = null
    var giftName: String? = null
    var giftNum: Int? = null
    var price: Long? = null
    var giftType: Int? = null
    var sign: String? = null


    /**
     * Every field is nullable, so unset fields print as "null", for example "price=null".
     */
    override fun toString(): String {
        return "JsPayData(payChannel=$payChannel, name=$name, giftName=$giftName, giftNum=$giftNum, price=$price, giftType=$giftType, sign=$sign)"
    }
}
