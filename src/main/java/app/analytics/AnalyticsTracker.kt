/*
 * Builds analytics payloads and sends them through one shared EventRepository. Each public method
 * returns at once, and the work runs in a new coroutine on Dispatchers.IO, so separate calls run
 * concurrently with no fixed order. Every payload carries "system" and "common" sections from
 * SystemData and CommonData, plus a "page" section with the event's own data. modulePv and pvEnter
 * send through eventPv; the other senders use executeHttp with a call object.
 */
package app.analytics

import app.main.net.EventEvCall
import app.main.net.EventRepository
import app.main.net.EventStartupCall
import com.galnera.hlife.analytics.CommonData
import com.galnera.hlife.analytics.PageData
import com.galnera.hlife.analytics.SystemData
import com.galnera.hlife.base.ApiRequestParam
import com.component.core.log.KLog
import com.component.core.utils.TimeUtils
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AnalyticsTracker {

    /**
     * 程序启动信息
     */
    var startupReported = true

    /**
     * Created on first access and shared with ApiErrorUploader and AppExitUploader, so every
     * upload uses the same repository.
     */
    val apiClient by lazy {
        EventRepository()
    }

    fun appStartup(type: Int) {
        if (!startupReported) {
            return
        }
        // The flag is cleared on the calling thread before the coroutine starts, so a second call
        // made right after the first already sees false and skips.
        startupReported = false

        CoroutineScope(Dispatchers.IO).launch {
            val event = ApiRequestParam()

            //系统信息
            event.addParam("system", SystemData.create())

            //通用数据
            event.addParam("common", CommonData.create())

            // 业务数据
            val startupParam = ApiRequestParam()
            startupParam.addParam("type", type)
            // Here "page" holds a nested ApiRequestParam whose "params" entry carries type, not a
            // Gson JSON string as in the other events.
            event.addParam("page", ApiRequestParam().addParam("params", startupParam))
            KLog.i(
                "event_log",
                "Analytics->appStartup()  event=${event}"
            )
            apiClient.executeHttp(EventStartupCall(apiClient, event))
        }
    }

    fun event(eventId: String?, params: ApiRequestParam?) {
        CoroutineScope(Dispatchers.IO).launch {
            //组织数据
            val event = ApiRequestParam()
            //系统信息
            event.addParam("system", SystemData.create())
            //通用数据
            event.addParam("common", CommonData.create())
            //业务数据
            val pageData = PageData()
            // eventId and params may be null; null params leaves pageData.params null.
            pageData.eventId = eventId
            pageData.params = params?.getParamJson()
            // Gson turns PageData into a JSON string, so "page" carries text rather than a nested
            // object.
            event.addParam("page", Gson().toJson(pageData))
            KLog.d(
                "event_log",
                "Analytics->event()  event=${event}"
            )

            //上报
            apiClient.executeHttp(EventEvCall(apiClient, event))
        }
    }

    fun modulePv(page: String, pageCategory: Int, params: ApiRequestParam) {
        CoroutineScope(Dispatchers.IO).launch {
            //组织数据
            val event = ApiRequestParam()
            //系统信息
            event.addParam("system", SystemData.create())
            //通用数据
            event.addParam("common", CommonData.create())
            //业务数据
            val pageData = PageData()
            pageData.page = page
            // pageCategory is written into the params object the caller passed, before that object
            // is converted to JSON.
            params.addParam("pageCategory", pageCategory)
            pageData.params = params.getParamJson()
            event.addParam("page", Gson().toJson(pageData))

            KLog.d(
                "event_log",
                "Analytics->pvEnter()  event=${event}"
            )
            apiClient.eventPv(event)
        }
    }

    fun pvEnter(
        page: String,
        pageCategory: Int,
        enterTime:Long = System.currentTimeMillis(),
        params: ApiRequestParam = ApiRequestParam()
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            //组织数据
            val event = ApiRequestParam()
            //系统信息
            event.addParam("system", SystemData.create())
            //通用数据
            event.addParam("common", CommonData.create())
            //业务数据
            val pageData = PageData()
            pageData.page = page
            // A zero or negative enterTime leaves entryTime unset. For example, pvEnter("home", 1,
            // 0) sends no entryTime, while the default sends the current time formatted as
            // yyyy-MM-dd HH:mm:ss.
            if (enterTime > 0) {
                pageData.entryTime = TimeUtils.timeToString(enterTime, "yyyy-MM-dd HH:mm:ss")
            }
            params.addParam("pageCategory", pageCategory)
            pageData.params = params.getParamJson()
            event.addParam("page", Gson().toJson(pageData))

            KLog.d(
                "event_log",
                "Analytics->pvEnter()  event=${event}"
            )
            apiClient.eventPv(event)
        }
    }

    fun pvEnterAt(
        page: String,
        pageCategory: Int,
        enterTime:Long = System.currentTimeMillis(),
        params: ApiRequestParam = ApiRequestParam()
    ) {
        // Only forwards all four arguments, so the behaviour and defaults match pvEnter.
        pvEnter(page, pageCategory, enterTime, params)
    }

    fun pvExit(page: String) {
        CoroutineScope(Dispatchers.IO).launch {
            //组织数据
            val event = ApiRequestParam()
            //系统信息
            event.addParam("system", SystemData.create())
            //通用数据
            event.addParam("common", CommonData.create())
            //业务数据
            val pageData = PageData()
            // The exit is sent as a custom event named exitPage, with the page name inside params
            // and the current time as exitTime. It carries no pageCategory.
            pageData.eventId = "exitPage"
            pageData.exitTime = TimeUtils.timeToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
            pageData.params = ApiRequestParam().addParam("page", page).getParamJson()
            event.addParam("page", Gson().toJson(pageData))

            KLog.d(
                "event_log",
                "Analytics->pvExit() event=${event}"
            )
            apiClient.executeHttp(EventEvCall(apiClient, event))
        }
    }

    fun pvEnterWithTime(
        page: String,
        pageCategory: Int,
        time: Long?,
        params: ApiRequestParam
    ) {
        // Passes page, time, params and pageCategory to ExitPageUpload and runs its upload() in a
        // background coroutine; time may be null.
        CoroutineScope(Dispatchers.IO).launch { ExitPageUpload(page, time, params, pageCategory).upload() }
    }
}
