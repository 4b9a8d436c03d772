/*
 * Declares a pay event that adds no members to BaseEvent.
 */
package com.galnera.hlife.pay.event

import com.galnera.hlife.base.BaseEvent

class PayEvent : BaseEvent()
