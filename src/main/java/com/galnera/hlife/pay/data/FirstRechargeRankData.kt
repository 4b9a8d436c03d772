package com.galnera.hlife.pay.data

import com.galnera.hlife.base.BaseItemBean

/**
 * A recharge option block whose viewType() is always 1, holding its options as RechargeRankData.
 */
class FirstRechargeRankData: BaseItemBean(){
    var title:String? = ""
    var slogan:String? =""
    var data:MutableList<RechargeRankData>? = null

    override fun viewType(): Int {
        return 1
    }
}
