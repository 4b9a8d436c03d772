/*
 * List item wrapping one HomeData.Service, reporting view type 0x01 through its VIEW_TYPE
 * constant.
 */
package com.galnera.hlife.main.model

import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.main.data.HomeData

class FunctionBean(
    var service: HomeData.Service
) : BaseItemBean() {
    override fun viewType(): Int {
        return VIEW_TYPE
    }

    companion object {
        const val VIEW_TYPE = 0X01
    }
}
