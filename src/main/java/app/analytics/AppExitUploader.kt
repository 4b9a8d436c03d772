/*
 * Suspends while it sends the same payload shape through EventStartupCall as
 * AnalyticsTracker.appStartup, using the shared AnalyticsTracker.apiClient, and launches no
 * coroutine of its own.
 */
package app.analytics

import app.main.net.EventStartupCall
import com.galnera.hlife.analytics.CommonData
import com.galnera.hlife.analytics.SystemData
import com.galnera.hlife.base.ApiRequestParam
import com.component.core.log.KLog

suspend fun AppExitUploader() {
    //组织数据
    val event = ApiRequestParam()
    //系统信息
    event.addParam("system", SystemData.create())
    //通用数据
    event.addParam("common", CommonData.create())
    //业务数据
    val startupFun = ApiRequestParam()
    // Type is fixed at 0 here, whereas appStartup sends whatever type its caller passes. This path
    // never checks the startupReported flag.
    startupFun.addParam("type", 0)
    event.addParam("page", ApiRequestParam().addParam("params", startupFun))

    KLog.i(
        "event_log",
        "Analytics->appExit()  event=${event}"
    )
    val apiClient = AnalyticsTracker.apiClient
    apiClient.executeHttp(EventStartupCall(apiClient, event))
}
