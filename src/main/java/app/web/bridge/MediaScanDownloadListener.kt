/*
 * Reports a finished download back to the web page and then asks the system media scanner to index
 * the saved file. An error answers result 0. Success answers result 1 plus the local path before
 * the scan broadcast is sent, so a failing broadcast, which is caught, cannot stop the reply.
 */
package app.web.bridge

import android.content.Intent
import android.net.Uri
import com.google.gson.Gson
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.manager.download.OnOKHttpDownloadListener
import com.component.uibase.ContextManager
import java.io.File
import wendu.dsbridge.CompletionHandler

/**
 * 媒体扫描下载监听 - 下载完成后回调并通知媒体库扫描
 */
class MediaScanDownloadListener(
    private val params: ApiRequestParam,
    private val handler: CompletionHandler<String>
) : OnOKHttpDownloadListener {
    override fun onStart() {}

    override fun onProgress(current: Long, total: Long) {}

    override fun onError(code: Int, msg: String) {
        params.addParam("result", 0)
        handler.complete(Gson().toJson(params.getParamJson()))
    }

    override fun onSuccess(filePath: String) {
        params.addParam("result", 1)
        params.addParam("path", filePath)
        handler.complete(Gson().toJson(params.getParamJson()))
        try {
            val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            mediaScanIntent.setData(Uri.fromFile(File(filePath)))
            // Skipped silently when no application context is available.
            ContextManager.applicationContext()?.sendBroadcast(mediaScanIntent)
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }
}
