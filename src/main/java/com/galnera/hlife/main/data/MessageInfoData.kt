/*
 * Wraps a nullable list of Message items, where each Message is a list-item bean whose view type
 * comes from its second-level category, while the companion constants name first-level category
 * values.
 */
package com.galnera.hlife.main.data

import com.galnera.hlife.base.BaseBean
import com.galnera.hlife.base.BaseItemBean

class MessageInfoData : BaseBean() {
    /**
     * 一级分类
     * 一级分类，0.公告 1.回复 2.通知
     */
    companion object {
        /**
         * 系统公告
         */
        const val CATEGORY_PLACARD = 0
        /**
         * 回复我的
         */
        const val CATEGORY_REPLY = 1
        /**
         * 系统通知
         */
        const val CATEGORY_NOTIFY = 2

        /**
         * 官方通知
         */
        const val CATEGORY_TEXT = 3
    }
    var data: List<Message>? = null

    class Message : BaseItemBean() {
        var messageId: String? = null
        var messageTitle: String? = null
        var messageCover: String? = null
        var messageContent: String? = null
        var effectiveTime: String? = null
        var secondCategory: Int? = null
        var secondCategoryName: String? = null
        var secondCategoryIcon: String? = null
        var firstCategory: Int? = null
        var firstCategoryName: String? = null
        var firstCategoryIcon: String? = null
        /**
         * read defaults to false, so a message counts as unread unless the field is set.
         */
        var read: Boolean = false
        var jumpType: Int? = null
        var jumpContent: String? = null

        /**
         * Returns secondCategory, falling back to 0 when it is null, so a message with no second
         * category shares view type 0 with second category 0.
         */
        override fun viewType(): Int {
            return secondCategory ?: 0
        }
    }
}
