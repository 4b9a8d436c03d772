/*
 * Builds the user part of an analytics payload as a Gson JSON tree, filled from the saved
 * USER_DATA user bean.
 */
package com.galnera.hlife.analytics

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.galnera.hlife.base.BaseBean
import com.galnera.hlife.login.bean.UserBean
import com.component.storage.mmkv.DataSaveManager

class CommonData: BaseBean() {
    var userId: String? = ""
    var sex: String? = ""
    var sessionYear: String? = ""
    var areaId: Int? = null


    companion object {
        fun create(): JsonElement {
            val gson = Gson()
            val data = CommonData()

            // With no saved user, userId and sex stay "" and areaId stays null, which Gson leaves
            // out of the tree by default.
            val userBean: UserBean? = DataSaveManager.get("USER_DATA", UserBean::class.java, null)
            userBean?.run {
                data.userId = this.customerId?.toString()
                // "1" maps to 男 and "2" to 女; any other value, null included, gives "".
                data.sex = when (this.customerSex) {
                    "1" -> "男"
                    "2" -> "女"
                    else -> ""
                }
                data.sessionYear = this.sessionYear
                data.areaId = this.areaId
            }

            return gson.toJsonTree(data)
        }

    }

}
