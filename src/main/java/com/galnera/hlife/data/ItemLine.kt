/*
 * List item that carries no data; its viewType is always 9999, distinct from ItemEmpty's 8888.
 */
package com.galnera.hlife.data

import com.galnera.hlife.base.BaseItemBean

/**
 * 列表分割线条目
 */
class ItemLine : BaseItemBean() {
    override fun viewType(): Int {
        return VIEW_TYPE
    }

    companion object {
        const val VIEW_TYPE = 9999
    }
}
