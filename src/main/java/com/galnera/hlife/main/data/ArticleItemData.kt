/*
 * Wraps an optional PostData so that a post can appear as a list item of view type 3.
 */
package com.galnera.hlife.main.data

import com.galnera.hlife.base.BaseItemBean

class ArticleItemData : BaseItemBean {
    var postData: PostListData.PostData? = null
    constructor(postData: PostListData.PostData? = null){
        this.postData = postData
    }

     override fun viewType(): Int {
         return 3
    }
}
