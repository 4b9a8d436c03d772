/*
 * Handles the storage-permission result for a web page's download request and answers the page
 * through the DSBridge handler. When every permission is granted, it names the file after the last
 * segment of the source path and picks a unique path in the public Downloads directory. It then
 * hands the transfer to FileDownloadManager, whose MediaScanDownloadListener reports the outcome.
 * If permission is refused, or the Downloads path can't be resolved, it replies with result 0 at
 * once.
 */
package app.web.bridge

import android.os.Environment
import android.text.TextUtils
import app.device.FileNames
import com.google.gson.Gson
import com.permissionx.guolindev.callback.RequestCallback
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.manager.download.FileDownloadManager
import com.component.core.log.KLog
import com.component.uibase.utils.toast
import java.io.File
import wendu.dsbridge.CompletionHandler

/**
 * 下载权限回调
 */
class DownloadPermissionCallback(
    private val filePath: String,
    private val param: ApiRequestParam,
    private val handler: CompletionHandler<String>
) : RequestCallback {
    override fun onResult(
        allowAll: Boolean,
        grantedList: MutableList<String>,
        deniedList: MutableList<String>
    ) {
        if (allowAll) {
            // 取路径最后一段作为文件名
            val fileName = if (TextUtils.isEmpty(filePath)) {
                ""
            } else {
                // Example: "a/b/c.png" splits to a last segment "c.png"; a trailing slash leaves
                // an empty name.
                val split = filePath.split(Regex("/")).toTypedArray()
                if (split.isEmpty()) {
                    ""
                } else {
                    split[split.lastIndex]
                }
            }
            var downloadDir = ""
            try {
                downloadDir = Environment.getExternalStorageDirectory()
                    .absolutePath + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
            // An empty directory means the lookup threw, so the page gets result 0 instead of a
            // download.
            if (downloadDir.isEmpty()) {
                param.addParam("result", 0)
                handler.complete(Gson().toJson(param.getParamJson()))
            } else {
                val path = FileNames.buildUniquePath(downloadDir, fileName, false, 0)
                KLog.d("h5_log", "DsWebViewJs->download()  targetPath=" + path)
                FileDownloadManager.download(filePath, path, MediaScanDownloadListener(param, handler))
            }
        } else {
            toast("请开启存储权限")
            param.addParam("result", 0)
            handler.complete(Gson().toJson(param.getParamJson()))
        }
    }
}
