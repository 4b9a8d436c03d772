package com.galnera.hlife.main.event

import com.galnera.hlife.base.BaseEvent

/**
 * 切换校区
 */
class SchoolSwitchEvent : BaseEvent()
