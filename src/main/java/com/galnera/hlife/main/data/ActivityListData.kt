/*
 * Holds a paged activity list, with total, page and pageSize beside the items; each ActivityData
 * item reports list view type 0 and turns its counts into display labels.
 */
package com.galnera.hlife.main.data

import com.galnera.hlife.base.BaseBean
import com.galnera.hlife.base.BaseItemBean
import com.component.core.utils.StringUtils

class ActivityListData : BaseBean() {
    var total: Int? = null
    var page: Int? = null
    var pageSize: Int? = null
    var data: List<ActivityData>? = null

    class ActivityData : BaseItemBean() {
        /**
         * Unlike the other item fields, status is a non-null Int that defaults to 0.
         */
        var status = 0
        var communityId: Long? = null
        var name: String? = null
        var cover: String? = null
        var icon: String? = null
        var tag: String? = null
        var attentions: Long? = null
        var views: Long? = null
        var avatars: List<String>? = null
        override fun viewType(): Int {
            return 0
        }

        fun getAttentionsText(): String {
            // A null count is formatted as 0f, and a fixed text label is appended after the output
            // of StringUtils.numberToString.
            return StringUtils.numberToString(attentions?.toFloat() ?: 0f) + "圈友"
        }

        fun getViewsText(): String {
            return StringUtils.numberToString(views?.toFloat() ?: 0f) + "浏览"
        }
    }
}
