package com.galnera.hlife.main.event

import com.galnera.hlife.base.BaseEvent

/**
 * 主页切换底部tab事件，name 为 tab 名称（my、home、more、forum、message）
 */
class MainTabChangeEvent(
    var name: String
) : BaseEvent()
