/*
 * Uploads a profile photo when no URL is known yet, then sends the URL to the server and returns
 * the ApiResponse. The photo is compressed first when compression yields a path. The uploaded URL
 * is written into the shared Ref so the caller can read it.
 */
package app.login.async

import com.galnera.hlife.common.manager.FileUploadManager
import com.galnera.hlife.common.manager.ImageCompression
import com.galnera.hlife.login.vm.ChangeUserInfoViewModel
import com.component.core.log.KLog
import com.component.network.entity.ApiFailedResponse
import com.component.network.entity.ApiResponse
import app.login.net.ChangeHeadPicCoroutine as ChangeHeadPicNet
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

class RegisterScopeCoroutine(private val photoUrl:Ref.ObjectRef<String>,private val photoPath:String,private val model: ChangeUserInfoViewModel) {
    suspend fun run(scope: CoroutineScope): ApiResponse<*> {
        if (photoUrl.element.isNullOrEmpty()) {
            //上传图片
            var localPath = photoPath
            val compressedPath = ImageCompression.compress(  photoPath )
            // A null or empty compression result keeps the original photo path.
            if (compressedPath.isNullOrEmpty()) {
            } else {
                //压缩成功 则更换上传地址
                localPath = compressedPath
            }
            val filePath = FileUploadManager.instance
                .uploadFile(
                    localPath,
                    "avatar/" + System.currentTimeMillis()
                )
            // A null upload result leaves an empty URL, which leads to the failure response below.
            photoUrl.element = filePath ?: ""
        }
        // Throws if the scope was cancelled during the upload, so no request is sent.
        scope.ensureActive()
        KLog.i(
            "login_log",
            "${model.TAG}->registerUser() 头像地址 photoUrl=${photoUrl.element} "
        )
        return if (photoUrl.element.isNullOrEmpty()) {
            ApiFailedResponse<Any>(1, "")
        } else {
            //上传云端个人信息等
            val changeHeadPicCoroutine = ChangeHeadPicNet(photoUrl.element,model.userBean?.customerId ,model.repository)
            model.repository.executeHttp(changeHeadPicCoroutine)


        }
    }
}
