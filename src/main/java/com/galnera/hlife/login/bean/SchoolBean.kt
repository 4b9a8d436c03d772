/*
 * Holds one entry of the school list, either a school or a section title, plus its
 * OparetorServices entries; viewType() lets the list adapter pick the row layout from isTitle.
 */
package com.galnera.hlife.login.bean

import androidx.annotation.Keep
import com.galnera.hlife.base.BaseBean
import com.galnera.hlife.base.BaseItemBean

@Keep
class SchoolBean : BaseItemBean() {
    var id: Int = 0
    var areaName: String? = null
    /**
     * The getter never returns null: an unset or null initial reads as an empty string.
     */
    var initial: String? = null
        get() {
            return field ?: ""
        }
    var longitude: String? = null
    var latitude: String? = null
    var oparetorServices: List<OparetorServices>? = null
    var isTitle: Boolean = false

    /**
     * The title flag maps to 1, which the list adapter uses for the title layout; all other
     * entries map to 2.
     */
    override fun viewType(): Int {
        if (isTitle) {
            return 1
        }
        return 2
    }


    @Keep
    class OparetorServices : BaseBean() {
        var operateName: String? = null
        var serviceNames: String? = null
    }
}
