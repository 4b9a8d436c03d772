/*
 * Holds one comment on a post with its author, its like state and a nested page of replies kept in
 * a ReplyResponse.
 */
package com.galnera.hlife.postdetail.model

import com.galnera.hlife.base.BaseBean

class CommentInfo : BaseBean() {
    var commentId: Int? = null
    var postId: Int? = null
    var customerId: Int? = null
    var commentType: Int? = null
    var comment: String? = null
    var customerName: String? = null
    var customerAvatar: String? = null
    var createTime: Long? = null
    var isLike: Boolean = false
    var like: Int = 0 // 点赞数
    var reply: ReplyResponse? = null // 回复列表
    var isCustomerAuthor: Boolean? = false
}
