/*
 * Event carrying a post id and whether that post is now collected.
 */
package com.galnera.hlife.main.event

import com.galnera.hlife.base.BaseEvent

class PostCollectEvent(
    var postId : Int,var isCollect:Boolean
): BaseEvent()
