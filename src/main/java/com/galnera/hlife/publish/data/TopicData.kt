/*
 * A topic's id, description, icon and name, all null until assigned.
 */
package com.galnera.hlife.publish.data

import com.galnera.hlife.base.BaseItemBean

class TopicData : BaseItemBean() {
    var id: Int? = null
    var topicDesc: String? = null
    var topicIcon: String? = null
    var topicName: String? = null
    override fun viewType(): Int = 1
}
