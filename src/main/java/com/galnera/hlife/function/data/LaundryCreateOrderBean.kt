/*
 * Holds an order code plus a device name, device code, araeName and position, all nullable
 * strings.
 */
package com.galnera.hlife.function.data

import com.galnera.hlife.base.BaseBean

class LaundryCreateOrderBean : BaseBean() {
    var orderCode: String? = null
    var deviceName: String? = null
    var deviceCode: String? = null
    var araeName: String? = null
    var position: String? = null
}
