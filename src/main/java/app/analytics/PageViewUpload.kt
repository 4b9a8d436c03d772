/*
 * Sends a page-view event whose page section is copied from a DsEventData. Entry and exit times
 * are passed through as given, with no formatting here.
 */
package app.analytics

import com.galnera.hlife.analytics.CommonData
import com.galnera.hlife.analytics.PageData
import com.galnera.hlife.analytics.SystemData
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.web.data.DsEventData
import com.google.gson.Gson
import com.google.gson.JsonPrimitive

/**
 * Uploads a page-view event built from the given web event data.
 */
class PageViewUpload(private val event: DsEventData) {

    suspend fun upload() {
        val param = ApiRequestParam().apply {
            addParam("system", SystemData.create())

            addParam("common", CommonData.create())

            addParam("page", Gson().toJson(PageData().apply {
                page = event.page
                entryTime = event.entryTime
                exitTime = event.exitTime
                // event.params is first turned into a JSON string and then wrapped in a
                // JsonPrimitive, so the outer toJson embeds it as a quoted string rather than a
                // nested object.
                params = JsonPrimitive(Gson().toJson(event.params))
            }))
        }

        AnalyticsTracker.apiClient.eventPv(param)
    }

}
