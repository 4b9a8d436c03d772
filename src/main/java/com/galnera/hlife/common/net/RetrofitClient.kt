/*
 * Singleton that supplies ApiService instances built through BaseRetrofitClient with both
 * interceptors attached. HeaderInterceptor is added first, so the request that
 * ErrorCodeInterceptor passes on already carries the headers. initService always uses the fixed
 * host.
 */
package com.galnera.hlife.common.net

import com.component.core.log.KLog
import com.component.network.base.BaseRetrofitClient
import com.component.storage.mmkv.DataCacheManager
import okhttp3.OkHttpClient

object RetrofitClient : BaseRetrofitClient() {

    override fun handleBuilder(builder: OkHttpClient.Builder) {
        builder.addInterceptor(HeaderInterceptor())
        builder.addInterceptor(ErrorCodeInterceptor())
    }

    // 初始化网络请求服务
    val initService: ApiService by lazy {
        val baseUrl = host("https://api.service.example")
        KLog.i("start_log","RetrofitClient->initService baseUrl=$baseUrl")
        this.getInitService(ApiService::class.java, baseUrl)
    }

    // 初始化网络请求服务
    // 是根据 base_url 来初始化的,代表可以自定义服务器地址
    val service: ApiService by lazy {
        // The cached "base_url" is read only on first access, so changing it later does not
        // rebuild service.
        var baseUrl = DataCacheManager.instance.get("base_url","")?:""
        if (baseUrl.isEmpty()){
            baseUrl = host("https://api.service.example")
        }
        getService(ApiService::class.java, baseUrl)
    }
}
