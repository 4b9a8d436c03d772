/*
 * One page of group entries with nullable paging fields. Each GroupData derives labels from its
 * view and attention counts, the same way CommunityListData.CommunityData does.
 */
package com.galnera.hlife.main.data

import com.galnera.hlife.base.BaseBean
import com.galnera.hlife.base.BaseItemBean
import com.component.core.utils.StringUtils

class GroupListData : BaseBean() {
    var page: Int? = null
    var pageSize: Int? = null
    var total: Int? = null
    var data:List<GroupData>? = null

    class GroupData: BaseItemBean() {
        var communityId:Long? = null
        var icon:String? = null
        var name:String? = null
        var cover:String? = null
        var views: Long? = null
        var attentions:Long? = null

        /**
         * Recomputed on each read; a null count is formatted as 0f instead of failing.
         */
        val viewsText: String
            get() = "${StringUtils.numberToString(this.views?.toFloat() ?: 0f)}浏览"

        val attentionsText: String
            get() = "${StringUtils.numberToString(this.attentions?.toFloat() ?: 0f)}圈友"

        override fun viewType(): Int {
            return 0
        }
    }
}
