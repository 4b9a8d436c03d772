/*
 * Holds a post's interaction totals and per-type values, reusing PostDetailInfo.Interaction.
 */
package com.galnera.hlife.postdetail.model

import com.galnera.hlife.base.BaseBean

class PostInteractionResponse : BaseBean() {
    var interactiveValue: Int = 0
    var interactiveType: Int = 0
    var lovingCare: Int = 0
    var interactions: List<PostDetailInfo.Interaction>? = null
}
