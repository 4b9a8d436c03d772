/*
 * Describes a post for the detail screen: its text, publisher, images, share data, interaction
 * counters and per-type interaction values, with nested types for images, interactions and
 * sharing.
 */
package com.galnera.hlife.postdetail.model

import com.galnera.hlife.base.BaseBean

class PostDetailInfo : BaseBean() {
    var id: Int? = null
    var customerId: Int? = null
    var isCollect: Boolean = false
    var communityId: Int = 0
    var interactiveValue: Int = 0
    /**
     * Starts at 1, unlike the 0 default in PostInteractionResponse.
     */
    var interactiveType: Int = 1
    var collects: Int = 0
    var lovingCare: Int = 0 // 关爱值
    var postTitle: String? = null
    var postContent: String? = null
    var publisherName: String? = null
    var publisherAvatar: String? = null
    var isAuthor: Boolean? = null
    var publishTime: Long? = null
    /**
     * Starts as an empty list rather than null, so it can be iterated without a null check.
     */
    var postImages: List<PostImage> = ArrayList()
    var share: Share? = null // 分享数据
    var interactions: List<Interaction>? = null // 用户互动数据

    class PostImage : BaseBean() {
        var imageUrl: String? = null
        var width: Int = 0
        var height: Int = 0
    }
    class Interaction : BaseBean() {
        var postInteractionType: Int? = null
        var value: Int? = null
    }
    class Share : BaseBean() {
        var title: String? = null
        var description: String? = null
        var thumb: String? = null
        var url: String? = null
    }
}
