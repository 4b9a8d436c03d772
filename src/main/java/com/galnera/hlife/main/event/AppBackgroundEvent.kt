package com.galnera.hlife.main.event

import com.galnera.hlife.base.BaseEvent

/**
 * 应用进入后台
 */
class AppBackgroundEvent : BaseEvent()
