/*
 * Feed item holding the joined groups and their total; viewType always reports 2.
 */
package com.galnera.hlife.main.data

import com.galnera.hlife.base.BaseItemBean

class FeedAddedGroupData: BaseItemBean() {

    var total = 0
    var groupList: List<GroupListData.GroupData>? = null

    override fun viewType(): Int {
        return 2
    }
}
