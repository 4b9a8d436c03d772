/*
 * Suspends while it sends an "apiError" event with the system data, the common data and the given
 * params as JSON, using EventErrorCall on the shared AnalyticsTracker.apiClient. It launches no
 * coroutine, so the caller chooses the scope.
 */
package app.analytics

import app.main.net.EventErrorCall
import com.galnera.hlife.analytics.CommonData
import com.galnera.hlife.analytics.SystemData
import com.galnera.hlife.base.ApiRequestParam
import com.component.core.log.KLog

suspend fun ApiErrorUploader(params: ApiRequestParam?) {
    //组织数据
    val event = ApiRequestParam()
    //系统信息
    event.addParam("system", SystemData.create())
    //通用数据
    event.addParam("common", CommonData.create())
    //业务数据
    event.addParam("eventId", "apiError")
    event.addParam("params", params?.getParamJson())

    KLog.i(
        "event_log",
        "Analytics->apiErrorUrl()  event=${event}"
    )
    val apiClient = AnalyticsTracker.apiClient
    apiClient.executeHttp(EventErrorCall(apiClient, event))
}
