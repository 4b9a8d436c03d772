/*
 * Builds the log endpoint URLs and sends page-view events; the Event call classes use its service
 * and URLs directly.
 */
package app.main.net

import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.ApiService
import com.galnera.hlife.common.net.RetrofitClient
import com.component.network.base.BaseRepository
import com.component.network.base.BaseRetrofitClient
import com.component.network.entity.ApiResponse
import com.component.storage.mmkv.DataSaveManager

class EventRepository : BaseRepository() {

    private val serviceHolder = lazy { RetrofitClient.service }
    internal val service: ApiService get() = serviceHolder.value

    /**
     * These lazies are not thread-safe, and each URL is fixed at its first read, so a base URL
     * saved later is not picked up.
     */
    internal val eventUrl by lazy(LazyThreadSafetyMode.NONE) {
        createUrl(mCat = "event")
    }
    internal val pvUrl by lazy(LazyThreadSafetyMode.NONE) {
        createUrl(mCat = "pv")
    }
    internal val startupUrl by lazy(LazyThreadSafetyMode.NONE) {
        createUrl(mCat = "startup")
    }
    internal val errorUrl by lazy(LazyThreadSafetyMode.NONE) {
        createUrl(mCat = "error")
    }

    // Uses the saved log base url, or the default log host when none is saved.
    private fun createUrl(mCat: String): String {
        val loginUrl = DataSaveManager.getString("base_log_url", "")
        // The category is appended with no separator; with no saved base, eventUrl is the default
        // log host followed by "event".
        val baseUrl = if (loginUrl.isEmpty()) BaseRetrofitClient.host(ApiService.DEFAULT_LOG_URL_HOST) else loginUrl
        return baseUrl + mCat
    }

    /**
     * Unlike the Call classes, this wraps the request in executeHttp from BaseRepository.
     */
    suspend fun eventPv(requestParam: ApiRequestParam): ApiResponse<Any> =
        executeHttp { service.eventPv(pvUrl, requestParam.getParamJson()) }

}
