package com.galnera.hlife.main.event

import com.galnera.hlife.base.BaseEvent

/**
 * 业务配置
 */
class BusinessConfigEvent : BaseEvent()
