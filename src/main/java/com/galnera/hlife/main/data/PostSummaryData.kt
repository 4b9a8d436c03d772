/*
 * Holds a nullable list of Summary entries, each pairing a nullable count and type.
 */
package com.galnera.hlife.main.data

import com.galnera.hlife.base.BaseBean

/**
 * 朋友圈互动数据
 */
class PostSummaryData : BaseBean() {
    var data: List<Summary>? = null

    class Summary : BaseBean() {
        var summary: Int? = null
        var type: Int? = null
    }

}
