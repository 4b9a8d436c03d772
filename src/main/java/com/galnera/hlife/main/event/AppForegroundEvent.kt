package com.galnera.hlife.main.event

import com.galnera.hlife.base.BaseEvent

/**
 * 应用恢复前台
 */
class AppForegroundEvent : BaseEvent()
