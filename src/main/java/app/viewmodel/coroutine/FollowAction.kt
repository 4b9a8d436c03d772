/*
 * Sends a subscribe request for the stored user and reports the outcome to the callback on the
 * main thread. The stored customerId is added to the caller's param before the request runs
 * through the view model's apiClient.
 */
package app.viewmodel.coroutine

import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.vm.HomeGroupViewModel
import com.component.network.entity.success
import com.component.storage.mmkv.DataSaveManager
import app.main.net.CircleSubscribeLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FollowAction(
    private val param: ApiRequestParam,
    private val model: HomeGroupViewModel,
    private val callback: OnDataCallback<Any>
) {
    suspend fun follow() {
        val userBean = DataSaveManager.get("USER_DATA", UserBean::class.java, null)
        // With no stored user this passes a null customerId; the param object is shared with the
        // caller and changed in place.
        param.addParam("customerId", userBean?.customerId)
        val repository = model.apiClient
        val response = repository.executeHttp(CircleSubscribeLambda(repository, param)::invoke)
        withContext(Dispatchers.Main) {
            if (response.success()) {
                callback.onSuccess("")
            } else {
                // A missing code or message is reported as 0 or an empty string.
                callback.onFail(response.code ?: 0, response.message ?: "")
            }
        }
    }
}
