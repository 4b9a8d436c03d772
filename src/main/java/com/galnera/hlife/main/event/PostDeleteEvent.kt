/*
 * Event carrying only the id of a deleted post.
 */
package com.galnera.hlife.main.event

import com.galnera.hlife.base.BaseEvent

class PostDeleteEvent(var postId : Int) : BaseEvent()
