package com.galnera.hlife.main.event

import com.galnera.hlife.base.BaseEvent

/**
 * 主页退出事件
 */
class MainExitEvent : BaseEvent()
