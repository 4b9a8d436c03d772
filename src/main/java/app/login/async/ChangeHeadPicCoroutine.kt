/*
 * Uploads an avatar and submits it via RegisterScopeCoroutine on the IO dispatcher, awaits the
 * result, and reports either the uploaded URL or the failure to the callback. The URL travels back
 * through a shared Ref.ObjectRef that the child task fills in. A completion handler logs
 * cancellation.
 */
package app.login.async

import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.login.vm.ChangeUserInfoViewModel
import com.component.core.log.KLog
import com.component.network.entity.ApiResponse
import com.component.network.entity.success
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive

class ChangeHeadPicCoroutine(private val model:ChangeUserInfoViewModel,private val callback: OnDataCallback<String>,private val photoPath:String) {
    suspend fun Run(scope: CoroutineScope) {
        // Starts empty, which makes RegisterScopeCoroutine upload the photo.
        val photoUrl =Ref.ObjectRef<String>()
        photoUrl.element = ""
        // 上传头像并提交个人信息
        val registerScope: Deferred<ApiResponse<*>> =
            scope.async(Dispatchers.IO) {
                RegisterScopeCoroutine(photoUrl,photoPath,model).run(this)
            }
        // 完成时的回调
        registerScope.invokeOnCompletion(
            ChangeHeadPicCancelHandler(
                registerScope,
                model
            )
        )
        // 等待结果
        val registerData = registerScope.await()
        // Throws here if the caller's scope was cancelled while waiting, so no callback fires.
        scope.ensureActive()

        KLog.i("login_log","${model.TAG}->registerUser() registerData=$registerData")
        // 判断是否成功
        if (registerData.success()) {
            callback.onSuccess(photoUrl.element)
        } else {
            callback.onFail(registerData.code?:0, registerData.message?:"")
        }
    }
}
