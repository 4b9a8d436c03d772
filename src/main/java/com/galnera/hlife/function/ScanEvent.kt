package com.galnera.hlife.function

import com.galnera.hlife.base.BaseEvent

/**
 * 扫码结果事件：result 为扫到的内容（可能为空），from 为发起扫码时传给 ScanActivity 的 FROM 标记，
 * 只有发起扫码的页面处理它。
 */
class ScanEvent(val result: String?, val from: String) : BaseEvent()
