/*
 * List item whose viewType is always 8888, distinct from ItemLine's 9999; its text can be changed
 * after construction.
 */
package com.galnera.hlife.data

import com.galnera.hlife.base.BaseItemBean

/**
 * 列表空数据占位条目
 */
class ItemEmpty(var text: String = "暂无数据") : BaseItemBean() {
    override fun viewType(): Int {
        return VIEW_TYPE
    }

    companion object {
        const val VIEW_TYPE = 8888
    }
}
