/*
 * Subscribes the user to a group. It adds the stored user's customer id to the caller's
 * parameters, sends them through the group details view model's repository, and reports the result
 * to the callback on the main thread.
 */
package app.viewmodel.coroutine

import app.main.net.CircleSubscribeLambda
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.vm.GroupDetailsViewModel
import com.component.network.entity.success
import com.component.storage.mmkv.DataSaveManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 关注圈子
 * 对应 GroupDetailsViewModel.follow 启动的协程
 */
internal class GroupFollowRequest(
    private val params: ApiRequestParam,
    private val viewModel: GroupDetailsViewModel,
    private val callback: OnDataCallback<Any>
) {
    suspend fun execute() {
        // The user is read from storage on each call, not from the view model; if nothing is saved
        // under this key, customerId is added as null.
        val userData = DataSaveManager.get(
            "USER_DATA", UserBean::class.java, null
        )
        // This mutates the params object passed in, so the caller's instance carries customerId
        // afterwards.
        params.addParam("customerId", userData?.customerId)
        val repository = viewModel.repository
        val apiResp = repository.executeHttp(CircleSubscribeLambda(repository, params)::invoke)
        withContext(Dispatchers.Main) {
            if (apiResp.success()) {
                // The response body is not forwarded; the callback only learns that the request
                // succeeded.
                callback.onSuccess("")
            } else {
                callback.onFail(apiResp.code ?: 0, apiResp.message ?: "")
            }
        }
    }
}
