/*
 * Holds community ids and a params string for adding a post; both fields are nullable.
 */
package com.galnera.hlife.web.data

import com.galnera.hlife.base.BaseBean

class AddPostData : BaseBean() {
    var communityIds:List<Long>? =null
    var params:String? =null
}
