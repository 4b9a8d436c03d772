/*
 * Builds Retrofit services over two lazily created OkHttp clients that share the logging
 * interceptor and the subclass hook: a 30-second client for getService and a 5-second one for
 * getInitService. Each client is built once, on the first call that needs it, and handleBuilder
 * runs at that moment, so the subclass must be ready by its first service request. Every service
 * call makes a new Retrofit with a Gson converter on the given base URL, and the companion
 * rewrites URL hosts from system properties.
 */
package com.component.network.base

import com.component.core.log.KLog
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

abstract class BaseRetrofitClient {

    companion object HTTP {
        const val LOG = "HTTP_LOG"
        private const val TIME_OUT = 30

        /**
         * The one setting that points the fixed hosts at another server: the system property
         * "hlife.host" (e.g. http://127.0.0.1:8080) replaces the scheme and host of url. Unset, url
         * stays as the code gives it. "hlife.host.<host>" (e.g. hlife.host.log.service.example)
         * points that one host elsewhere, so that hosts the code tells apart stay apart.
         */
        @JvmStatic
        fun host(url: String): String {
            val name = Regex("^https?://([^/]+)").find(url)?.groupValues?.get(1)
            // The per-host property wins over the global one, and a trailing slash is trimmed so
            // the kept path gets no double slash; with neither set, the url comes back unchanged.
            val local = (System.getProperty("hlife.host.$name") ?: System.getProperty("hlife.host"))?.trimEnd('/') ?: return url
            return url.replaceFirst(Regex("^https?://[^/]+"), local)
        }
    }

    //构建okHttp客户端
    private val client by lazy {
        val builder = OkHttpClient.Builder()
        //添加日志拦截器
        builder.addInterceptor(getHttpLoggingInterceptor())
        builder.connectTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
        builder.readTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
        builder.writeTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
        //由子类去处理业务相关
        handleBuilder(builder)
        KLog.i(LOG, "BaseRetrofitClient client build")
        builder.build()
    }

    private val initClient by lazy {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(getHttpLoggingInterceptor())
        builder.connectTimeout(5, TimeUnit.SECONDS)
        builder.readTimeout(5, TimeUnit.SECONDS)
        builder.writeTimeout(5, TimeUnit.SECONDS)
        handleBuilder(builder)
        KLog.i(LOG, "BaseRetrofitClient initClient build")
        builder.build()
    }

    abstract fun handleBuilder(builder: OkHttpClient.Builder)

    /**
     * 设置日志拦截器
     *
     * level有如下值：
     *
     * NONE：不打印log
     *
     * BASIC：只打印请求首行和响应首行
     *
     * HEADERS：打印请求和响应的所有Header
     *
     * BODY：所有数据全部打印
     */
    private fun getHttpLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        // At NONE nothing is printed, and this one level governs request logging for both clients.
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        return interceptor
    }


    /**
     * 获取接口服务
     */
    open fun <Service> getService(serviceClass: Class<Service>, baseUrl: String): Service {
        KLog.i(LOG, "BaseRetrofitClient getService() baseUrl=$baseUrl")
        val dispatcher = client.dispatcher
        // These limits are set again on the shared client's dispatcher on every call, while
        // initClient has its own dispatcher and keeps OkHttp's defaults of 64 and 5 per host.
        dispatcher.maxRequests = 64
        dispatcher.maxRequestsPerHost = 10
        val retrofit =
            Retrofit.Builder().client(client).addConverterFactory(GsonConverterFactory.create(Gson()))
                .baseUrl(baseUrl).build()
        return retrofit.create(serviceClass)
    }
    /**
     * 获取接口服务
     */
    open fun <Service> getInitService(serviceClass: Class<Service>, baseUrl: String): Service {
        KLog.i(LOG, "BaseRetrofitClient getInitService() baseUrl=$baseUrl")
        val retrofit =
            Retrofit.Builder().client(initClient).addConverterFactory(GsonConverterFactory.create(Gson()))
                .baseUrl(baseUrl).build()
        return retrofit.create(serviceClass)
    }
}
