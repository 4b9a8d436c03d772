/*
 * Pairs a nullable unread message count with a nullable first-level category.
 */
package com.galnera.hlife.main.data

import com.galnera.hlife.base.BaseBean

class MessageReadReportData: BaseBean() {
    var unreadMessageNum: Int? = null
    var firstCategory: Int? = null
}
