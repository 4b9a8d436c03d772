/*
 * Registers a new user. An IO-dispatched async job first makes sure an avatar URL exists,
 * uploading a compressed photo if needed. It then adds that URL to the request body and sends the
 * registration. The caller awaits the job and reports the outcome through the callback. The view
 * model's photoUrl is kept between calls, so a later call skips the upload once a URL is set.
 */
package app.login.async

import app.login.net.register
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.manager.FileUploadManager
import com.galnera.hlife.common.manager.ImageCompression
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.login.vm.SetUserInfoViewModel
import com.component.core.log.KLog
import com.component.network.entity.success
import com.component.storage.mmkv.DataCacheManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive

suspend fun CoroutineScope.registerUserSuspendLambda(
    `this`: SetUserInfoViewModel,
    callback: OnDataCallback<String>,
    body: ApiRequestParam
) {
    val registerJob = async(Dispatchers.IO) {
        // Upload the compressed avatar only when no photo URL is set yet
        if (`this`.photoUrl.isEmpty()) {
            val outPath = ImageCompression.compress(`this`.selectPhotoPath)
            // Uses the original photo path when compression returns an empty path.
            val filePath = if (outPath.isEmpty()) `this`.selectPhotoPath else outPath
            // A null upload result leaves photoUrl empty, so the next call tries the upload again.
            `this`.photoUrl = FileUploadManager.instance.uploadFile(
                filePath,
                "avatar/" + System.currentTimeMillis()
            ) ?: ""
        }
        // Stops before caching the URL and sending the request if the scope was cancelled during
        // the upload.
        ensureActive()
        KLog.i("login_log", `this`.TAG + "->registerUser() 头像地址 photoUrl=" + `this`.photoUrl + " ")
        DataCacheManager.instance.put("set_info_last_photo_url", `this`.photoUrl)
        body.addParam("headPic", `this`.photoUrl)
        return@async `this`.repository.executeHttp { `this`.repository.register(body) }
    }

    registerJob.invokeOnCompletion {
        if (registerJob.isCancelled) {
            KLog.w("login_log", `this`.TAG + "->registerUser() 取消注册")
        }
    }

    // If the job was cancelled, await throws instead of returning a response.
    val registerData = registerJob.await()
    ensureActive()
    KLog.i("login_log", `this`.TAG + "->registerUser() registerData=" + registerData)
    if (registerData.success()) {
        callback.onSuccess("")
    } else {
        // A missing code becomes 0 and a missing message becomes an empty string.
        callback.onFail(registerData.code ?: 0, registerData.message ?: "")
    }
}
