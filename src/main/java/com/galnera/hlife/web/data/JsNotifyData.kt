/*
 * Carries a notification type and an id; TYPE_POSTS is the only type constant defined here.
 */
package com.galnera.hlife.web.data

import com.galnera.hlife.base.BaseBean

class JsNotifyData : BaseBean() {

    companion object {
        const val TYPE_POSTS: Int = 1
    }

    var type: Int? = null
    var id: String? = null
}
