/*
 * Holds one page of community entries plus nullable page, total and page size fields; each
 * CommunityData builds its display counter labels on demand.
 */
package com.galnera.hlife.main.data

import com.galnera.hlife.base.BaseBean
import com.galnera.hlife.base.BaseItemBean
import com.component.core.utils.StringUtils

class CommunityListData: BaseBean() {

    var data: List<CommunityData>? = null
    var page: Int? = null
    var total:Int? = null
    var pageSize:Int? = null

    class CommunityData: BaseItemBean() {
        var status: Int = 0
        var communityId:Long? = null
        var name: String? = null
        var icon: String? = null
        var views: Long? = null
        var attentions:Long? = null
        var images:List<PostListData.PostImage>? = null

        /**
         * Both labels are recomputed on each read. A null count is passed to
         * StringUtils.numberToString as 0f, then 浏览 is appended here and 圈友 in attentionsText.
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
