/*
 * Wraps one PostData as a list item with text-layout state and always reports view type 1;
 * ellipsisCount starts at -1.
 */
package com.galnera.hlife.main.data

import com.galnera.hlife.base.BaseItemBean

class PostsItemData() : BaseItemBean() {

    var contentViewHeight = 0
    var ellipsisCount = -1
    var fullText = false

    var postData: PostListData.PostData? = null

    /**
     * item的布局高度
     */
    var itemLayoutHeight = 0

    override fun viewType(): Int {
        return 1
    }

}
