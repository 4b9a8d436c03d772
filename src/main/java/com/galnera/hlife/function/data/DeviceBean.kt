/*
 * Holds a device's nullable code and position, and prints both in toString.
 */
package com.galnera.hlife.function.data

import com.galnera.hlife.base.BaseBean

class DeviceBean : BaseBean() {
    var code: String? = null
    var position: String? = null

    override fun toString(): String {
        return "DeviceBean(code=$code, position=$position)"
    }
}
