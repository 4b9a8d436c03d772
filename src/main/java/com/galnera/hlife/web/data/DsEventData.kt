package com.galnera.hlife.web.data

/**
 * A page's analytics report through the JS bridge: target "umeng" or "self", type "event" or "pv".
 */
class DsEventData {
    var target: String? = null
    var type: String? = null
    var eventId: String? = null
    var page: String? = null
    var entryTime: String? = null
    var exitTime: String? = null
    var params: HashMap<String, Any> = HashMap()
}
