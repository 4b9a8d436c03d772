/*
 * Describes one selectable recharge tier with price, gift and area fields, defaulting to zero,
 * empty or false.
 */
package com.galnera.hlife.pay.data

import com.galnera.hlife.base.BaseItemBean

/**
 * Description : 充值等级
 */
class RechargeRankData : BaseItemBean() {
    var ladderType: Int = 0
    var name: String = ""
    var giftNum: Int = 0
    var giftName: String = ""
    var giftDesc: String = ""
    var price:Float = 0f
    var select:Boolean = false
    var useYeePay = false

    var areaId: Int  = 0 //区域id

    var giftType: Int = 0

    /**
     * Always returns 1 for every instance.
     */
    override fun viewType(): Int {
        return 1
    }
}
