/*
 * Wraps an integer id and an optional area name in an event object whose toString prints both
 * fields.
 */
package com.galnera.hlife.login.event

import com.galnera.hlife.base.BaseEvent

class SelectSchoolEvent(var id: Int, var areaName: String?) : BaseEvent() {

    override fun toString(): String {
        return "SelectSchoolEvent(id=$id, areaName=$areaName)"
    }
}
