/*
 * Models one page of posts as paging counters plus a nullable PostData list, with nested beans for
 * images, interaction entries, shares, jumps and topics. A PostData can refresh lovingCare,
 * interactiveType and interactiveValue in place from another PostData or from a PostInteraction,
 * and neither path touches any other field.
 */
package com.galnera.hlife.main.data

import com.galnera.hlife.base.BaseBean

class PostListData : BaseBean() {
    var total: Int? = null

    var pageCount: Int? = null

    var page: Int? = null

    var pageSize: Int? = null

    var data: List<PostData>? = null

    class PostData : BaseBean() {
        var id: Int? = null

        var postTitle: String? = null

        var lovingCare = 0

        var postImage: PostImage? = null

        var communityId: Int? = null

        var interactiveType: Int? = null

        var interactiveValue: Int? = null

        var publisherAvatar: String? = null

        var publisherName: String? = null

        var publishTime: Long? = null

        var auditStatus: Int? = null

        /**
         * A null source is ignored; otherwise the three fields are overwritten even with null or
         * 0, so a source lovingCare of 0 replaces a local 12.
         */
        fun updateData(data: PostData?){
            if(data==null)return
            lovingCare = data.lovingCare
            interactiveType = data.interactiveType
            interactiveValue = data.interactiveValue
        }

        /**
         * Does the same three-field copy as updateData from a PostInteraction; its shares and
         * interactions are not carried over.
         */
        fun updateInteraction(interaction: PostInteraction?){
            if(interaction==null)return
            lovingCare = interaction.lovingCare
            interactiveType = interaction.interactiveType
            interactiveValue = interaction.interactiveValue
        }
    }

    class PostImage : BaseBean() {
        /**
         * width and height default to 0, and imageUrl defaults to an empty string rather than
         * null.
         */
        var width: Int = 0

        var height: Int = 0

        var imageUrl: String = ""
    }

    class Interaction : BaseBean() {
        /**
        * 互动来源 1点赞 2分享 3阅读 4评论 5投票
        */
        var postInteractionType: Int? = null

        var value: Int? = null
    }

    class Share() : BaseBean() {

        var thumb: String? = null // 缩略图

        var title: String? = null // 分享标题

        var description: String? = null // 分享正文

        var url: String? = null
    }

    class Jump : BaseBean() {
        /**
         * 跳转类型 0:web 1:小程序
         */
        var jumpType: Int? = null
        /**
         * web:跳转地址 小程序:要跳转的页面路径
         */
        var jumpContent: String? = null
    }

    class Topics : BaseBean() {
        /**
         * 下划线 topics字段
         */
        var topicId: Int? = null
        /**
         * 下划线 topics字段
         */
        var topicName: String? = null
    }
}
