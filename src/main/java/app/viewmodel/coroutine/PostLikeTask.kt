/*
 * Sends a post interaction built from the caller's parameters plus the current user's area and
 * identity, then reports the result to an OnDataCallback on the main dispatcher.
 */
package app.viewmodel.coroutine

import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.main.data.PostInteraction
import com.galnera.hlife.main.vm.MyPostListViewModel
import com.component.network.entity.success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PostLikeTask(
    private val param: ApiRequestParam,
    private val model: MyPostListViewModel,
    private val callback: OnDataCallback<PostInteraction?>
) {
    suspend fun execute() {
        // These calls modify the passed-in ApiRequestParam, so the caller's object still holds the
        // user fields after execute returns.
        param.addParam("areaId", model.user?.areaId)
        param.addParam("areaName", model.user?.areaName)
        param.addParam("interactiveCustomerId", model.user?.customerId)
        param.addParam("interactiveCustomerAvatar", model.user?.userHeadPhoto)
        param.addParam("interactiveCustomerName", model.user?.customerName)
        param.addParam("nickName", model.user?.nickName)

        val response = model.repositoryLazy.value.postInteraction(param)
        // Only the callback is moved to Main; the repository call runs on the caller's dispatcher.
        // A missing code becomes 0 and a missing message an empty string.
        withContext(Dispatchers.Main) {
            if (response.success()) {
                callback.onSuccess(response.body)
            } else {
                callback.onFail(response.code ?: 0, response.message ?: "")
            }
        }
    }
}
