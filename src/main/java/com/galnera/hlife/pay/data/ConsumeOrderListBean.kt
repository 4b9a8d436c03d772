/*
 * A titled group of consume orders with a total kept as text.
 */
package com.galnera.hlife.pay.data

import com.galnera.hlife.base.BaseBean

/**
 * 消费记录数据
 */
class ConsumeOrderListBean : BaseBean(){
    var groupName:String? = null
    var consumeTotal:String? = null

    var data:MutableList<ConsumeOrderBean>?=null
}
