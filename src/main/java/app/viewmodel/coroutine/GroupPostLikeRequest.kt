/*
 * Sends a like on a post for the group list view model. It fills the caller's parameters with the
 * current user's area and profile fields, posts them through the view model's api client, and
 * reports back to the callback on the main thread.
 */
package app.viewmodel.coroutine

import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.main.data.PostInteraction
import com.galnera.hlife.main.vm.GroupListViewModel
import com.component.network.entity.success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 帖子点赞
 * 对应 GroupListViewModel.postLike 启动的协程
 */
internal class GroupPostLikeRequest(
    private val params: ApiRequestParam,
    private val viewModel: GroupListViewModel,
    private val callback: OnDataCallback<PostInteraction?>
) {
    suspend fun execute() {
        val user = viewModel.user
        // With no user, all six fields are added as null; the params object passed in is changed
        // in place.
        params
            .addParam("areaId", user?.areaId)
            .addParam("areaName", user?.areaName)
            .addParam("interactiveCustomerId", user?.customerId)
            .addParam("interactiveCustomerAvatar", user?.userHeadPhoto)
            .addParam("interactiveCustomerName", user?.customerName)
            .addParam("nickName", user?.nickName)
        val repository = viewModel.apiClient
        val apiResp = repository.postInteraction(params)
        withContext(Dispatchers.Main) {
            if (apiResp.success()) {
                // The body may be null even on success, which the nullable callback type allows.
                callback.onSuccess(apiResp.body)
            } else {
                callback.onFail(apiResp.code ?: 0, apiResp.message ?: "")
            }
        }
    }
}
