package com.component.network.event

import java.io.Serializable

/**
 * @描述 登出的通知事件
 */
class LoginOutEvent : Serializable
