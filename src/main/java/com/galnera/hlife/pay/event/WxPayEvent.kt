/*
 * Carries a mutable errCode, defaulting to -1 when none is passed.
 */
package com.galnera.hlife.pay.event

import com.galnera.hlife.base.BaseEvent

class WxPayEvent(var errCode:Int = -1) : BaseEvent()
