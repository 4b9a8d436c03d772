/*
 * The response to creating a payment order: an order number, a channel number that defaults to 0,
 * and one nested payload holder for each of three channels.
 */
package com.galnera.hlife.pay.data

import com.galnera.hlife.base.BaseBean

class PayOrderData: BaseBean(){

    var orderNo:String?=null
    var prePayTn:String?=null
    var payChannel:Int?=0
    var wechatPayInfo:WechatPayInfo? = null
    var aliPayInfo:AliPayInfo? = null
    var chinaUnionPayInfo:ChinaUnionPayInfo? = null

    /**
     * Every field is a nullable String, including timeStamp, and all stay null until they are
     * filled.
     */
    class WechatPayInfo: BaseBean(){
        var prepayId:String? = null
        var packageValue:String? = null
        var partnerId:String? = null
        var nonceStr:String? = null
        var timeStamp:String? = null
        var sign:String? = null
        var appId:String? = null
    }

    class AliPayInfo: BaseBean(){
        var payInfo:String? = null
    }

    class ChinaUnionPayInfo: BaseBean(){
        var tn:String? = null
    }
}
