/*
 * Result of a payment order status query.
 */
package com.galnera.hlife.pay.data

import com.galnera.hlife.base.BaseBean

class PayOrderQueryResult: BaseBean(){
    /**
     * Starts at 0, and it can also be null.
     */
    var orderStatus:Int? = 0
}
