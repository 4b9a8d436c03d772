/*
 * Wraps a mutable list of per-category message summaries, each with its latest message, datetime
 * and unread count.
 */
package com.galnera.hlife.main.data

import com.galnera.hlife.base.BaseBean
import com.galnera.hlife.base.BaseItemBean

class FirstCategoryMessage : BaseBean() {

    var data: MutableList<Message>? = null

    class Message : BaseItemBean() {
        var firstCategory: Int? = null
        var firstCategoryName: String? = null
        var firstCategoryIcon: String? = null
        var latestMessage: String? = null
        var datetime: String? = null
        /**
         * This is nullable, so a default is needed before it is used as a count.
         */
        var unreadMessageNum: Int? = null

        override fun viewType(): Int {
            return 0
        }
    }
}
