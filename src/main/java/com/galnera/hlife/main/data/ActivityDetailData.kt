/*
 * Holds one activity's detail fields, and every property is nullable and starts null, so any value
 * never assigned stays null rather than taking a default.
 */
package com.galnera.hlife.main.data

import com.galnera.hlife.base.BaseBean

class ActivityDetailData : BaseBean() {
    var activeIndex: Int? = null
    var activityType: Int? = null
    var communityId: Long? = null
    var cover: String? = null
    var id: Long? = null
    var introduceUrl: String? = null
    var name: String? = null
    var title: String? = null
    var winnerUrl: String? = null
    var showResult: Int? = null
    var tabName: String? = null
}
