package com.galnera.hlife.main.event

import com.galnera.hlife.base.BaseEvent

/**
 * 资产变更
 */
class AssetsChangeEvent : BaseEvent()
