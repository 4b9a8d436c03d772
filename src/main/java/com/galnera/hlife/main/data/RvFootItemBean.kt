/*
 * A footer list item whose noMore and loadFinish flags default to false; its view type is always
 * -1.
 */
package com.galnera.hlife.main.data

import com.galnera.hlife.base.BaseItemBean

class RvFootItemBean(var noMore: Boolean = false, var loadFinish: Boolean = false) :
    BaseItemBean() {
    override fun viewType(): Int {
        return VIEW_TYPE
    }
    companion object {
        const val VIEW_TYPE = -1
    }
}
