/*
 * Thin repository: download hands the URL to the lazily created shared ApiService and returns the
 * raw streamed Response, leaving status checks and body reading to the caller.
 */
package com.galnera.hlife.common.manager.download

import com.galnera.hlife.common.net.ApiService
import com.galnera.hlife.common.net.RetrofitClient
import com.component.network.base.BaseRepository
import okhttp3.ResponseBody
import retrofit2.Response

class DownloadRepository : BaseRepository() {

    /**
     * Built on first use, so RetrofitClient.service is not touched until the first download.
     */
    private val mService: ApiService by lazy {
        RetrofitClient.service
    }

    suspend fun download(url: String): Response<ResponseBody> {
        return mService.download(url)
    }
}
