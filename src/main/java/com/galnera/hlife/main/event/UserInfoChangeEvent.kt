package com.galnera.hlife.main.event

import com.galnera.hlife.base.BaseEvent

/**
 * 用户信息修改
 */
class UserInfoChangeEvent : BaseEvent()
