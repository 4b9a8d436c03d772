/*
 * Builds the device and app part of an analytics payload as a Gson JSON tree. create fills a new
 * instance with the current log time, device model, stored OAID, OS version, app version, channel,
 * network type and device id. Every other field keeps its default value.
 */
package com.galnera.hlife.analytics

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.galnera.hlife.base.BaseBean
import com.component.core.utils.AppUtils
import com.component.core.utils.NetUtils
import com.component.core.utils.SystemUtils
import com.component.core.utils.TimeUtils
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.ContextManager
import app.device.DeviceIdUtil

class SystemData: BaseBean() {

    var app_type: String = "hlife"
    var logTime: String? = null
    var dev_type: String = "phone"
    var dev_id: String = ""
    var mtype: String = ""
    /**
     * imei, mac, adid and coordinate are never set in create, so they go out as empty strings.
     */
    var imei: String = ""
    var mac: String = ""
    var oaid: String = ""
    var adid: String = ""
    var os: String = "android"
    var os_ver: String = ""
    var app_ver: String = ""
    var app_gid: String = ""
    var coordinate: String = ""
    var net: Int? = null

    companion object {
        fun create(): JsonElement {
            val gson = Gson()
            val data = SystemData()

            // The time is formatted to the second and carries no time zone.
            data.logTime = TimeUtils.timeToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
            data.mtype = SystemUtils.getSystemModel()
            // If no OAID was saved, the field goes out as "".
            data.oaid = DataSaveManager.getString("OAID", "")
            data.os_ver = SystemUtils.getSystemVersion()
            data.app_ver = AppUtils.getVersionName(ContextManager.applicationContext())
            data.app_gid = AppUtils.getChannelName(ContextManager.applicationContext())
            // The network type is sent as an integer code from NetUtils, not as text.
            data.net = NetUtils.getNetInt(ContextManager.applicationContext())
            // This replaces the "" default of dev_id with the value from
            // DeviceIdUtil.getDeviceId2.
            data.dev_id = DeviceIdUtil.getDeviceId2()

            return gson.toJsonTree(data)
        }

    }

}
