/*
 * Carries a post's interaction state, and PostData.updateInteraction copies lovingCare,
 * interactiveType and interactiveValue from it.
 */
package com.galnera.hlife.main.data

import com.galnera.hlife.base.BaseBean

class PostInteraction : BaseBean() {

    var lovingCare = 0
    var shares = 0
    var interactions: List<PostListData.Interaction>? = null
    var interactiveType: Int? = null
    var interactiveValue: Int? = null
}
