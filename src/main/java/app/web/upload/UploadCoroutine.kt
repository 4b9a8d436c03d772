/*
 * Runs as a suspend block in a caller's coroutine scope to upload one picked photo and return its
 * URL to the web page. It shows the loading indicator and compresses and uploads the image on the
 * IO dispatcher. When that work returns, it dismisses the indicator and completes owner.callback
 * with the URL and the image domain as JSON.
 */
package app.web.upload

import com.google.gson.Gson
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.manager.FileUploadManager
import com.galnera.hlife.common.manager.ImageCompression
import com.galnera.hlife.common.manager.ImageLoader
import com.component.core.log.KLog
import com.component.uibase.utils.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive

/**
 * 上传使用的协程块：压缩图片并上传，完成后回调上传结果
 */
class UploadCoroutine(
    private val owner: WebPhotoUpload,
    private val selectPhotoPath: String
) : suspend (CoroutineScope) -> Unit {
    @OptIn(InternalCoroutinesApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        owner.activity?.showLoading()
        val deferred = scope.async(Dispatchers.IO) {
            val path2 = ImageCompression.compress(selectPhotoPath)
            // An empty result from compression falls back to uploading the original file.
            val compressPath = if (path2.isEmpty()) {
                selectPhotoPath
            } else {
                path2
            }
            val photoUrl = FileUploadManager.instance
                .uploadFile(compressPath, "feedback/${System.currentTimeMillis()}")
            // Throws if the upload was cancelled meanwhile, so no URL is logged or returned.
            ensureActive()
            KLog.i("h5_log", "WebPhotoUpload->upload() 图片上传地址 photoUrl=${photoUrl}  本地路径 path=${compressPath}")
            photoUrl
        }
        deferred.invokeOnCompletion(false, true) {
            if (deferred.isCancelled) {
                KLog.w("h5_log", "WebPhotoUpload->upload() 取消上传 selectPhotoPath=${selectPhotoPath}")
            }
        }
        val photoUrl = deferred.await()
        // If the outer scope was cancelled while waiting, this throws, so the loading dismissal
        // and the reply are skipped.
        scope.ensureActive()
        owner.activity?.dismissLoading()
        // A failed upload shows a toast and gives the page no reply.
        if (photoUrl.isNullOrEmpty()) {
            toast("图片添加失败")
            return
        }
        try {
            val param = ApiRequestParam().addParam("url", photoUrl)
                .addParam("imgDomain", ImageLoader.baseUrl)
            KLog.i("h5_log", "WebPhotoUpload->upload() param=${param} ")
            owner.callback?.complete(Gson().toJson(param.getParamJson()))
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }
}
