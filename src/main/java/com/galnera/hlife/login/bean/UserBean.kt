/*
 * Holds the logged-in user's account, session tokens, profile and hardware-account fields as plain
 * mutable properties. userHeadPhoto merges the two avatar fields into one value, and toString
 * prints a chosen subset of the fields.
 */
package com.galnera.hlife.login.bean

import android.text.TextUtils
import androidx.annotation.Keep
import com.galnera.hlife.base.BaseBean

@Keep
class UserBean : BaseBean() {

    var customerId: Long? = null
    var loginAccount: String? = null
    var token: String? = null
    var accessToken: String? = null
    var areaId: Int = 0
    var areaName: String? = null
    /**
     * Nullable but starts at 0 rather than null, so an unset value reads as 0.
     */
    var isFirstRecharge: Int? = 0
    var state: String? = null
    var customerName: String? = null
    var customerPhone: String? = null
    var customerSex: String? = null
    var customerHead: String? = null
    var customerType: String? = null
    var operateId: String? = null
    var email: String? = null
    var createAt: String? = null
    var updateAt: String? = null
    var sessionYear: String? = null
    var headPic: String? = null
    var idBar: String? = null
    var hardwareAccount: String? = null
    var hardwarePwd: String? = null
    var hardwareState: Int? = null
    var version: String? = null
    var roleId: Int? = null
    var nickName: String? = null
    var imgDomain: String? = null

    // Prefers headPic, falls back to customerHead; setting writes both.
    var userHeadPhoto: String
        get() {
            // TextUtils.isEmpty treats null and "" alike, so an empty headPic still falls through.
            // For example, headPic "" and customerHead "a.png" return "a.png", and both empty
            // return "".
            if (!TextUtils.isEmpty(headPic)) {
                return headPic!!
            }
            if (!TextUtils.isEmpty(customerHead)) {
                return customerHead!!
            }
            return ""
        }
        set(value) {
            // Both fields are written so the getter returns the new value whichever field it
            // checks first. Setting "" clears both, so the getter then returns "".
            headPic = value
            customerHead = value
        }


    /**
     * hardwarePwd, hardwareState, roleId, nickName and imgDomain are not included in this output.
     */
    override fun toString(): String {
        return "UserBean(customerId=$customerId, loginAccount=$loginAccount, token=$token, accessToken=$accessToken, areaId=$areaId, areaName=$areaName, isFirstRecharge=$isFirstRecharge, state=$state, customerName=$customerName, customerPhone=$customerPhone, customerSex=$customerSex, customerHead=$customerHead, customerType=$customerType, operateId=$operateId, email=$email, createAt=$createAt, updateAt=$updateAt, sessionYear=$sessionYear, headPic=$headPic, idBar=$idBar, hardwareAccount=$hardwareAccount, version=$version)"
    }
}
