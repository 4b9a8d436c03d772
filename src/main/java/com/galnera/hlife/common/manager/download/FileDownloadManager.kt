/*
 * Runs each download on a new IO coroutine. The repository fetches the response, then
 * OkHttpResponseDownload gets it with targetPath and the listener. Any exception, from the request
 * or the writer, becomes onError on the main thread. Also supplies an apk folder under the
 * external cache dir.
 */
package com.galnera.hlife.common.manager.download

import com.component.uibase.ContextManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object FileDownloadManager {

    private const val APK_CACHE_DIR = "apk"

    private val repository: DownloadRepository by lazy {
        DownloadRepository()
    }

    fun download(url: String, targetPath: String, listener: OnOKHttpDownloadListener?) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = repository.download(url)
                OkHttpResponseDownload().download(response, targetPath, listener)
            } catch (ex: Throwable) {
                ex.printStackTrace()
                withContext(Dispatchers.Main) {
                    // Code 0 stands for every thrown failure, since no HTTP status is at hand
                    // here.
                    listener?.onError(0, "网络异常")
                }
            }
        }
    }

    fun getApkCacheDir(): String? {
        return ContextManager.applicationContext()?.externalCacheDir
            ?.run { File(this, APK_CACHE_DIR) }?.run {
                // mkdirs returns false for a folder that already exists, so the
                // exists-and-isDirectory check still accepts it; null when there is no context or
                // external cache, or creation fails.
                if (this.mkdirs() || (this.exists() && this.isDirectory)) {
                    absolutePath
                } else {
                    null
                }
            }
    }
}
