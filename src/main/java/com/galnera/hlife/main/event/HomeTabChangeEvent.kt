package com.galnera.hlife.main.event

import com.galnera.hlife.base.BaseEvent

/**
 * Home配置信息切换
 */
class HomeTabChangeEvent(
    var type : Int,
    var openCommunity :Boolean
) : BaseEvent()
