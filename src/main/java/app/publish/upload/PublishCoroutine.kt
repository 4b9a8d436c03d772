/*
 * Uploads the selected photos one at a time, then submits the post. Each photo with a path either
 * reuses its stored cloudUrl or is compressed if needed and uploaded. Its URL, size and
 * compressPath are written back onto the PhotoSelectData. The first failure sets that photo's
 * processState, reports onFail on the main thread and stops. When all photos succeed and the scope
 * is still active, the user fields and the image list as JSON go into requestParam. The post
 * request's result then reaches callback on the main thread.
 */
package app.publish.upload

import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.manager.FileUploadManager
import com.galnera.hlife.common.manager.ImageCompression
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.publish.data.PhotoSelectData
import com.galnera.hlife.postdetail.model.PostDetailInfo.PostImage
import com.galnera.hlife.publish.vm.ContributionViewModel
import com.component.core.log.KLog
import com.component.core.utils.FileUtils
import com.component.core.utils.ImageUtils
import com.component.network.entity.success
import com.component.uibase.utils.toast
import com.google.gson.GsonBuilder
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * 发布投稿协程-分为图片文件上传和发布请求接口
 */
class PublishCoroutine(
    private val photos: List<PhotoSelectData>?,
    private val viewModel: ContributionViewModel,
    private val requestParam: ApiRequestParam,
    private val callback: OnDataCallback<Any?>
) {
    /**
     * The photos are changed in place, so passing the same list again on a later publish reuses
     * work that already finished.
     */
    suspend fun publish(scope: CoroutineScope) {
        // 已上传图片数据集合
        val imageList: MutableList<PostImage> = ArrayList()
        for (photo in photos.orEmpty()) {
            // Photos without a local path are skipped and add nothing to postImages.
            if (photo.path.isEmpty()) {
                continue
            }
            // A non-empty cloudUrl means an earlier run uploaded this photo, so its stored width
            // and height are used without uploading again.
            if (photo.cloudUrl.isNotEmpty()) {
                val imageData = PostImage()
                imageData.imageUrl = photo.cloudUrl
                imageData.width = photo.imageWidth
                imageData.height = photo.imageHeight
                KLog.i("publish_log", "${viewModel.TAG}->publish() 图片已上传 $imageData")
                imageList.add(imageData)
                continue
            }
            // A compressPath left by an earlier run is used as is.
            if (photo.compressPath.isEmpty()) {
                val file = File(photo.path)
                // Files up to 512000 bytes are kept uncompressed. For example, a 400 KiB file
                // keeps its own path, while a 600 KiB file or a missing file goes to compression.
                if (file.exists() && file.length() <= 500 * 1024) {
                    KLog.i("publish_log", "${viewModel.TAG}->publish() 无需压缩")
                    photo.compressPath = photo.path
                } else {
                    val compressPath: String = ImageCompression.compress(photo.path, true)
                    photo.compressPath = compressPath
                    KLog.i("publish_log", "${viewModel.TAG}->publish() 压缩完成 compressPath=$compressPath")
                    // An empty result means compression failed. compressPath is already stored as
                    // empty, so the next run tries compressing again.
                    if (compressPath.isEmpty()) {
                        withContext(Dispatchers.Main) {
                            photo.processState = 1
                            callback.onFail(0, "")
                        }
                        return
                    }
                    photo.processState = 0
                }
            }

            // 构造objectPath
            val objectPath: String
            // With suffix jpg at a timestamp of 1000 ms, the object path is posts/1000.jpg.
            val suffix = FileUtils.getFileSuffix(photo.compressPath)
            if (suffix.isEmpty()) {
                objectPath = "posts/${System.currentTimeMillis()}"
            } else {
                objectPath = "posts/${System.currentTimeMillis()}.${suffix}"
            }
            KLog.d("publish_log", "${viewModel.TAG}->publish() 开始上传 objectPath=$objectPath")
            val cloudUrl = FileUploadManager.instance.uploadFile(photo.compressPath, objectPath)
            // Stores an empty string on failure, so a later run does not treat the photo as
            // uploaded.
            photo.cloudUrl = cloudUrl ?: ""
            if (cloudUrl.isNullOrEmpty()) {
                KLog.e("publish_log", "${viewModel.TAG}->publish() 上传失败")
                withContext(Dispatchers.Main) {
                    photo.processState = 2
                    callback.onFail(0, "")
                }
                return
            }
            photo.processState = 0
            val imageData = PostImage()
            imageData.imageUrl = cloudUrl //上传后的云端图片地址
            // Width and height come from the compressed file, which may differ from the original.
            val wh = IntArray(2)
            ImageUtils.getImageWidthHeight(photo.compressPath, wh)
            imageData.width = wh[0]
            imageData.height = wh[1]
            //记录宽高 已上传的图片再次发布时直接使用
            photo.imageWidth = wh[0]
            photo.imageHeight = wh[1]
            KLog.i("publish_log", "${viewModel.TAG}->publish() 上传完成 imageData=$imageData")
            imageList.add(imageData)
        }

        // 协程已取消时抛出异常，不再发起发布请求
        scope.ensureActive()

        // currentUser may be null, and then every user field is passed to addParam as null.
        val user = viewModel.currentUser
        //请求实参封装
        requestParam
            .addParam("areaId", user?.areaId)
            .addParam("areaName", user?.areaName)
            .addParam("customerId", user?.customerId)
            .addParam("customerName", user?.customerName)
            .addParam("customerPhone", user?.customerPhone)
            .addParam("nickName", user?.nickName)
            .addParam("customerAvatar", user?.userHeadPhoto)
            .addParam("postImages", GsonBuilder().create().toJson(imageList))

        //请求
        val repository = viewModel.gson
        val res = repository.executeHttp { repository.service.postSubmit(requestParam.getParamJson()) }
        if (res.success()) {
            withContext(Dispatchers.Main) {
                toast("投稿成功")
                callback.onSuccess(null)
            }
        } else {
            withContext(Dispatchers.Main) {
                toast(res.message, R.string.common_tip_fail)
                // A null code or message falls back to 0 or an empty string.
                callback.onFail(res.code ?: 0, res.message ?: "")
            }
        }
    }
}
