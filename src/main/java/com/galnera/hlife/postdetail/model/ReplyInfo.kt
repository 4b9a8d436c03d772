/*
 * One reply under a comment, shaped like CommentInfo but also naming the replied-to customer and
 * whether they are the author.
 */
package com.galnera.hlife.postdetail.model

import com.galnera.hlife.base.BaseBean

class ReplyInfo : BaseBean() {
    var commentId: Int? = null
    var customerId: Int? = null
    var postId: Int? = null
    var commentType: Int? = null
    var comment: String? = null
    /**
     * Unlike the other ids, it is non-null and starts at 0.
     */
    var toCustomerId: Int = 0
    var customerName: String? = null
    var customerAvatar: String? = null
    var toCustomerName: String? = null // 被回复人名字
    var createTime: Long? = null
    var isLike: Boolean = false
    var like: Int = 0 // 点赞数
    var isCustomerAuthor: Boolean? = false
    var isToCustomerAuthor: Boolean? = false
}
