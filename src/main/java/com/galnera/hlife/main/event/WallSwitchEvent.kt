package com.galnera.hlife.main.event

import com.galnera.hlife.base.BaseEvent

/**
 * 切换圈子
 */
class WallSwitchEvent : BaseEvent()
