/*
 * Event carrying a nullable post id plus a like count and interaction fields copied from a
 * PostInteraction.
 */
package com.galnera.hlife.main.event

import com.galnera.hlife.base.BaseEvent
import com.galnera.hlife.main.data.PostInteraction

class PostsLikeEvent(var id: Int?) : BaseEvent(){

    var lovingCare:Int=0//	帖子点赞数
    var interactiveType:Int?=null//	互动类型
    var interactiveValue:Int?=null

    fun setPostInteraction(bean: PostInteraction?){
        // A null bean leaves the defaults: zero likes, and a null type and value.
        bean ?: return
        lovingCare = bean.lovingCare
        interactiveType = bean.interactiveType
        interactiveValue = bean.interactiveValue
    }
}
