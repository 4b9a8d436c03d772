package com.galnera.hlife.push

import com.galnera.hlife.base.BaseEvent

/**
 * Event posted with the message ID once the jump data of a clicked push message has been cached
 */
class PushJumpEvent(val messageId: String) : BaseEvent()
