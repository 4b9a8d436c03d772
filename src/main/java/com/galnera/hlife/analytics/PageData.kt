/*
 * Holds one page-visit analytics record: entry and exit times, event id, page and free-form JSON
 * params.
 */
package com.galnera.hlife.analytics

import com.google.gson.JsonElement
import com.galnera.hlife.base.BaseBean

class PageData: BaseBean() {
    var entryTime: String? = null
    var exitTime: String? = null
    var eventId: String? = null
    var page: String? = null
    var params: JsonElement? = null

}
