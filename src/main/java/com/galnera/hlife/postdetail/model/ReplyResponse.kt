/*
 * One page of ReplyInfo items; currentPage is non-null and starts at 1, kept apart from the
 * nullable page.
 */
package com.galnera.hlife.postdetail.model

import com.galnera.hlife.base.BaseBean

class ReplyResponse : BaseBean() {
    var total: Int? = null
    var page: Int? = null
    var pageSize: Int? = null
    var pageCount: Int? = null
    var currentPage: Int = 1
    var data: List<ReplyInfo>? = null
}
