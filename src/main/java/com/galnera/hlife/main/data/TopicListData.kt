/*
 * Wraps a nullable list of TopicData from the publish package.
 */
package com.galnera.hlife.main.data

import com.galnera.hlife.base.BaseBean
import com.galnera.hlife.publish.data.TopicData

class TopicListData : BaseBean() {
    var data: List<TopicData>? = null
}
