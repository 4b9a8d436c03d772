/*
 * Stamps every outgoing request with app and user identity headers before passing it on. The
 * version name is cached in DataCacheManager after the first lookup, and the logged-in user is
 * read from stored "USER_DATA". When no user is stored, customer and area stay null and both
 * tokens are sent as empty strings. Because header() replaces existing values, these headers
 * override any of the same name.
 */
package com.galnera.hlife.common.net

import com.galnera.hlife.common.bean.ClientSourceBean
import com.galnera.hlife.login.bean.UserBean
import com.component.core.log.KLog
import com.component.core.utils.AppUtils
import com.component.core.utils.SystemUtils
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.ContextManager
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // On a first call the cache is empty, so the name comes from AppUtils and is stored; later
        // calls read the cached value.
        val versionName = (DataCacheManager.instance.get("appVersion", "") ?: "").let {
            if (it.isEmpty()) {
                val versionName = AppUtils.getVersionName(ContextManager.applicationContext())
                DataCacheManager.instance.put("appVersion", versionName)
                versionName
            } else it
        }

        // 获取用户登录信息
        val userBean = DataSaveManager.get("USER_DATA", UserBean::class.java, null)

        //自定义的头部信息
        val clientSource = ClientSourceBean().apply {
            customerId = userBean?.customerId
            areaId = userBean?.areaId
            deviceInfo = SystemUtils.getSystemModel()
            systemVersion = SystemUtils.getSystemVersion()
            uuid = ""
        }.build()
        KLog.d("HTTP_LOG", "HeaderInterceptor->intercept()  clientSource=$clientSource")


        //User-Agent
        val userAgent = StringBuilder()
            .append("ColorfulSchool/")
            .append(versionName)
            .append(" (")
            .append(SystemUtils.getSystemModel())
            .append("; Android ")
            .append(SystemUtils.getSystemVersion())
            .append("; Scale/3.00)")
            .toString()
        KLog.d("HTTP_LOG", "HeaderInterceptor->intercept()  userAgent=$userAgent")

        val requestBuilder = request.newBuilder().apply {
            header("User-Agent", userAgent)
            header("reqSource", "app") // 请求来源标识
            header("clientSource", clientSource) // 客户端来源信息
            header("accessToken", userBean?.accessToken ?: "")  // 访问令牌
            header("token", userBean?.token ?: "") // 用户令牌
            header("appVersion", versionName)
        }.method(request.method,request.body)

        return chain.proceed(requestBuilder.build())
    }

}
