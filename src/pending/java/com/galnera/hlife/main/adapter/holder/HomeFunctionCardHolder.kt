/*
 * Dispatches a function entry on its service id, matching it against the ServerEnum ids for
 * laundry, Bluetooth laundry, drinking water, wall-mounted drinking water, blow and bath, with an
 * else branch for any other id.
 */
package com.galnera.hlife.main.adapter.holder

import com.galnera.hlife.constant.ServerEnum
import com.galnera.hlife.main.model.FunctionBean
import com.component.uibase.recycler.UiBaseViewHolder

/**
 * 功能入口区域
 */
class HomeFunctionCardHolder protected constructor() : UiBaseViewHolder<Any?>(null) {

    override fun updateView(data: Any?, position: Int) {
        // A null item returns quietly. Any non-null item reaches the when below, where every
        // branch, else included, throws NullPointerException.
        val item = data as FunctionBean? ?: return
        when (item.service.serviceId) {
            ServerEnum.LAUNDRY.id -> {
                throw NullPointerException()
            }
            ServerEnum.BLUETOOTH_LAUNDRY.id -> {
                throw NullPointerException()
            }
            ServerEnum.DRINKING_WATER.id -> {
                throw NullPointerException()
            }
            ServerEnum.WALL_MOUNTED_DRINKING_WATER.id -> {
                throw NullPointerException()
            }
            ServerEnum.BLOW.id -> {
                throw NullPointerException()
            }
            ServerEnum.BATH.id -> {
                throw NullPointerException()
            }
            else -> {
                item.service.name
                throw NullPointerException()
            }
        }
    }
}
