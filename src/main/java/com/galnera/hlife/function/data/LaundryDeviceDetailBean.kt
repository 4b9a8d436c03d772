/*
 * Holds one device's details: enabled state, disable times, name, code, position, and lists of
 * required programs and payment ways. Both nested item types report view type 0 and carry a
 * mutable select flag that starts as false.
 */
package com.galnera.hlife.function.data

import com.galnera.hlife.base.BaseBean
import com.galnera.hlife.base.BaseItemBean

class LaundryDeviceDetailBean : BaseBean() {
    var isEnabled: Boolean? = null
    var disableTime: List<String>? = null
    var deviceName: String? = null
    var deviceCode: String? = null
    var position: String? = null
    var requiredPrograms: List<RequiredPrograms>? = null
    var paymentWaysInner: List<PaymentWaysInner>? = null

    class RequiredPrograms : BaseItemBean() {
        var modelServiceConfigId: Int? = null
        var duration: Int? = null
        var price: Float? = null
        var name: String? = null
        var id: Int? = null
        var select = false
        override fun viewType(): Int = 0
    }

    class PaymentWaysInner : BaseItemBean() {
        var paymentWayId: Int? = null
        var partyPayment: Int? = null
        var paymentWayName: String? = null
        var select = false
        override fun viewType(): Int = 0
    }
}
