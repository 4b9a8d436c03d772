/*
 * Holds community detail with nullable counts and an avatar list; each Avatar is a list item of
 * view type 0, and the community turns its counts into labels.
 */
package com.galnera.hlife.main.data

import com.galnera.hlife.base.BaseBean
import com.galnera.hlife.base.BaseItemBean
import com.component.core.utils.StringUtils

class CommunityDetailData : BaseBean() {
    var communityId: Long? = null
    var name: String? = null
    var icon: String? = null
    var cover: String? = null
    var type: Int? = null
    var isSubscribe: Boolean? = null
    var attentions: Long? = null
    var views: Long? = null
    var avatars: List<Avatar>? = null
    class Avatar : BaseItemBean() {
        var avatarUrl: String? = null
        var isCurrentUser: Boolean? = null
        /**
         * more is non-null and false by default, unlike the other Avatar fields.
         */
        var more = false

        override fun viewType(): Int {
            return 0
        }
    }

    fun getAttentionsText(): String {
        // A null count becomes 0f before formatting.
        return StringUtils.numberToString(attentions?.toFloat() ?: 0f) + "圈友"
    }

    fun getViewsText(): String {
        return StringUtils.numberToString(views?.toFloat() ?: 0f) + "浏览"
    }
}
