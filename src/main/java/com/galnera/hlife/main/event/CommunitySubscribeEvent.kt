/*
 * Event carrying a community id and whether it is now subscribed.
 */
package com.galnera.hlife.main.event

import com.galnera.hlife.base.BaseEvent

class CommunitySubscribeEvent(var communityId : Long,var subscribe : Boolean) : BaseEvent()
