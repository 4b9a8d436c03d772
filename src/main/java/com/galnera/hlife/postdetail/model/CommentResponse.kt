/*
 * Wraps one page of CommentInfo items with its paging counts, all nullable.
 */
package com.galnera.hlife.postdetail.model

import com.galnera.hlife.base.BaseBean

class CommentResponse : BaseBean() {
    var total: Int? = null
    var page: Int? = null
    var pageSize: Int? = null
    var pageCount: Int? = null
    var data: List<CommentInfo>? = null
}
