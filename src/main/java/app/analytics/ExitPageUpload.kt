/*
 * Builds and sends a page-exit analytics event: upload() packs system, common and page sections
 * into one ApiRequestParam and passes it to AnalyticsTracker.apiClient.eventPv. The page section
 * is a PageData turned into a JSON string by Gson. It holds the page name, an optional entry time,
 * an exit time taken at call time, and the caller's params with the category added.
 */
package app.analytics

import com.galnera.hlife.analytics.CommonData
import com.galnera.hlife.analytics.PageData
import com.galnera.hlife.analytics.SystemData
import com.galnera.hlife.base.ApiRequestParam
import com.component.core.log.KLog
import com.component.core.utils.TimeUtils
import com.google.gson.Gson

/**
 * Uploads a page-exit event; the entry time is only sent when it is known.
 */
class ExitPageUpload(
    private val page: String,
    private val entryTime: Long?,
    private val params: ApiRequestParam,
    private val category: Int
) {

    suspend fun upload() {
        val param = ApiRequestParam().apply {
            addParam("system", SystemData.create())

            addParam("common", CommonData.create())

            addParam("page", Gson().toJson(PageData().apply {
                page = this@ExitPageUpload.page
                // A null entry time becomes 0L and fails the > 0 test, as does any non-positive
                // value, so PageData.entryTime is then left unset.
                if ((this@ExitPageUpload.entryTime ?: 0L) > 0L) {
                    this.entryTime = TimeUtils.timeToString(this@ExitPageUpload.entryTime, "yyyy-MM-dd HH:mm:ss")
                }
                exitTime = TimeUtils.timeToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
                // This adds pageCategory to the constructor-supplied params object itself, before
                // the next line reads its JSON, so the category is part of the sent params.
                this@ExitPageUpload.params.addParam("pageCategory", category)
                this.params = this@ExitPageUpload.params.getParamJson()
            }))
        }
        KLog.d("event_log", "Analytics->pvExit()  event=$param")
        AnalyticsTracker.apiClient.eventPv(param)
    }

}
