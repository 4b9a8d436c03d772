package com.galnera.hlife.web.event

/**
 * A page tells that post [id] changed (JS bridge notify, type 1); the feeds showing it refresh it.
 */
class PostsNotifyEvent(val id: Int?)
