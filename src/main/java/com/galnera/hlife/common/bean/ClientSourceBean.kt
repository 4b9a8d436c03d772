/*
 * Describes the client device and app. build fills appVersion from a cache and then serializes the
 * whole object to a JSON string with Gson.
 */
package com.galnera.hlife.common.bean

import com.galnera.hlife.base.BaseBean
import com.component.core.utils.AppUtils
import com.component.storage.mmkv.DataCacheManager
import com.component.uibase.ContextManager
import com.google.gson.GsonBuilder

class ClientSourceBean: BaseBean(){
    var appVersion: String = ""
    var platformCode: String = "00001"
    var networkInfo: String = ""
    var uuid: String = ""
    var customerId: Long? = null
    var systemVersion: String = ""
    var deviceInfo: String = ""
    var sourceType: String = "android"
    var areaId: Int? = null

    /**
     * Reads appVersion from DataCacheManager first. Only when the cached value is empty or null
     * does it read the version name from the app context and write it back, so later calls skip
     * that lookup. All other fields are serialized as currently set.
     */
    fun build(): String {
        appVersion = DataCacheManager.instance.get("appVersion","") ?: ""
        if(appVersion.isEmpty()){
            appVersion = AppUtils.getVersionName(ContextManager.applicationContext())
            DataCacheManager.instance.put("appVersion",appVersion)
        }
        return GsonBuilder().create().toJson(this)
    }

    override fun toString(): String {
        return "ClientSourceBean(areaId=${areaId}, appVersion='$appVersion', platformCode='$platformCode', networkInfo='$networkInfo', uuid='$uuid', customerId=$customerId, systemVersion='$systemVersion', deviceInfo='$deviceInfo', sourceType='$sourceType')"
    }

}
