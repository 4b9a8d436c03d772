/*
 * Wraps a nullable list of devices. Each Device has integer flags, which DevicesLastUsedViewHolder
 * treats as set only when equal to 1, and reports view type 0.
 */
package com.galnera.hlife.function.data

import com.galnera.hlife.base.BaseBean
import com.galnera.hlife.base.BaseItemBean

class DevicesLastUsedListBean : BaseBean(){
    var data: List<Device>? = null

    class Device : BaseItemBean(){
        var code: String? = null
        var position: String? = null
        var isOnline: Int? = null
        var isUsed: Int? = null
        var isCurrentUserUsed: Int? = null

        override fun viewType(): Int = 0
    }
}
