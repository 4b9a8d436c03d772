/*
 * Inspects the response to each request and reports API-level failures without changing what the
 * caller receives. The interceptor first lets the request run, then skips any URL that starts with
 * the log base URL. Otherwise it buffers the whole body, reads a copy, and parses a code and
 * message from it with Gson. When the code is missing or differs from ApiResponse.API_SUCCESS, it
 * sends the URL, code, message and POST params to ApiErrorReporter. All body inspection runs under
 * a lock owned by the instance, and the original response object is returned on every path.
 */
package com.galnera.hlife.common.net

import com.component.network.entity.ApiResponse
import com.google.gson.GsonBuilder
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.report.ApiErrorReporter
import com.component.core.log.KLog
import com.component.network.base.BaseRetrofitClient
import com.component.storage.mmkv.DataSaveManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.nio.charset.Charset

class ErrorCodeInterceptor : Interceptor {

    companion object {
        /**
         * Built once, when the companion is first loaded, so a "base_log_url" value stored later
         * has no effect until the process restarts.
         */
        val monitorWhiteUrlList: List<String>

        init {
            var baseLogUrl = DataSaveManager.getString("base_log_url", "")
            if (baseLogUrl.isEmpty()){
                // An empty or missing stored value falls back to the result of host(...) for the
                // default log address.
                baseLogUrl = BaseRetrofitClient.host("https://log.service.example/")
            }
            val list = ArrayList<String>()
            list.add(baseLogUrl)
            monitorWhiteUrlList = list
        }
    }

    private val LOCK_OBJ = Any()
    private val UTF8 = Charset.forName("UTF-8")
    private fun isWhiteUrl(url:String):Boolean{
        monitorWhiteUrlList.forEach {
            // Prefix match, ignoring case: every path under the log base URL is whitelisted.
            if (url.startsWith(it,true)){
                return true
            }
        }
        return false
    }

    private fun parseCode(json: String): RequestCode? {
        return try {
            // A body that is not a JSON object, or fails to parse, yields null, so nothing is
            // reported; fields absent from the JSON stay null.
            GsonBuilder().create().fromJson(json,RequestCode::class.java)
        } catch (t: Throwable) {
            null
        }
    }

    // 从 POST 请求的 tags 中截取 [...] 部分作为请求参数
    private fun extractParams(request: Request): String {
        return try {
            if (request.method != "POST") {
                return ""
            }
            // Keeps the text after the first ", tags=" in the request's string form, then cuts
            // from the first '[' to the last ']' inclusive; for example "x=[{a=1}]}" gives
            // "[{a=1}]", while "[{}]" or no brackets give "".
            val reqSplit = request.toString().split(", tags=")
            if (reqSplit.size > 1) {
                val paramStr = reqSplit[1]
                var startIndex = -1
                for (i in paramStr.indices) {
                    if ('[' == paramStr[i]) {
                        startIndex = i
                        break
                    }
                }
                var endIndex = -1
                for (i in paramStr.length - 1 downTo 0) {
                    if (']' == paramStr[i]) {
                        endIndex = i
                        break
                    }
                }
                if (startIndex < 0 || endIndex < 0) {
                    return ""
                }
                val params = paramStr.substring(startIndex, endIndex + 1)
                if (("[{}]" == params)) {
                    return ""
                }
                params
            }
            else{
                ""
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Proceeds before inspecting, so the check sees the server's real reply, and the request's
        // own log URL is exempted only after it has run.
        val response = chain.proceed(request)

        val originReqUrl = request.url.toString()
        if (isWhiteUrl(originReqUrl)){
            KLog.d("event_log","ErrorCodeInterceptor->intercept() 白名单  originReqUrl=$originReqUrl")
            return response
        }

        synchronized(LOCK_OBJ) {
            val responseBody = response.body
            if (responseBody != null) {
                var charset: Charset? = UTF8
                val source = responseBody.source()
                // Buffers the entire body and reads a clone of the buffer, so the caller can still
                // consume the original body afterwards.
                source.request(Long.MAX_VALUE)
                val buffer = source.buffer()
                val contentType = responseBody.contentType()
                if (contentType != null) {
                    // Uses the charset named in Content-Type, and UTF-8 when the type names none.
                    charset = contentType.charset(UTF8)
                }
                //获取响应
                if (charset == null) {
                    return response
                }

                val responseBodyCloned = buffer.clone().readString(charset)
                val code = parseCode(responseBodyCloned)
                code?.run {
                    // A body without a "code" field also counts as a failure; for example
                    // {"code":500,"message":"x"} is reported with code 500 and message "x".
                    if (this.code==null || this.code!=ApiResponse.API_SUCCESS){
                        val reqParams = extractParams(request)
                        KLog.e("event_log","ErrorCodeInterceptor->intercept() "
                                + " originReqUrl=$originReqUrl code=$code params=${reqParams}")

                        ApiErrorReporter.report(ApiRequestParam()
                                .addParam("apiPath",originReqUrl)
                                .addParam("code",this.code)
                                .addParam("message",this.message)
                                .addParam("params",reqParams)
                            )
                    }
                }
            } else {
                // With no body there is nothing to parse, so only the HTTP status is logged.
                try {
                    KLog.e("event_log","ErrorCodeInterceptor->intercept() "
                            + " originReqUrl=$originReqUrl code=${response.code}")
                } catch (ignore: Throwable) {
                    ignore.printStackTrace()
                }
            }
        }
        return response
    }
}
