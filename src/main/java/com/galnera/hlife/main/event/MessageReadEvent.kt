/*
 * Event carrying a message first category and an unread count, both nullable.
 */
package com.galnera.hlife.main.event

import com.galnera.hlife.base.BaseEvent

class MessageReadEvent(
    var firstCategory : Int?,
    var unreadMessageNum :Int?
) : BaseEvent()
