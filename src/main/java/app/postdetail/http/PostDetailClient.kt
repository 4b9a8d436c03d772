/*
 * Holds one lazily built service for the post detail endpoints, with header and error-code
 * interceptors added to its HTTP client.
 */
package app.postdetail.http

import com.galnera.hlife.common.net.ErrorCodeInterceptor
import com.galnera.hlife.common.net.HeaderInterceptor
import com.component.network.base.BaseRetrofitClient
import com.component.storage.mmkv.DataCacheManager
import okhttp3.OkHttpClient

object PostDetailClient : BaseRetrofitClient() {

    val service: PostDetailApi by lazy {
        // The base URL is read once, at first access; a later change to the cached value does not
        // reach this service.
        val baseUrl = DataCacheManager.instance.get("base_url", "") ?: ""
        // 未缓存地址时使用默认地址
        val finalBaseUrl = if (baseUrl.isEmpty()) {
            host("https://api.service-host.example")
        } else {
            baseUrl
        }
        getService(PostDetailApi::class.java, finalBaseUrl)
    }

    override fun handleBuilder(builder: OkHttpClient.Builder) {
        builder.addInterceptor(HeaderInterceptor())
        builder.addInterceptor(ErrorCodeInterceptor())
    }
}
