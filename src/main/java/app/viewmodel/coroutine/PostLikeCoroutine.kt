/*
 * Sends a post interaction request for the given user and delivers the result on the main thread.
 * The caller's ApiRequestParam is filled in place with the user's area and identity fields and
 * then passed to the view model's api. The callback then runs on Dispatchers.Main.
 */
package app.viewmodel.coroutine

import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.data.PostInteraction
import com.galnera.hlife.main.vm.SchoolFeedViewModel
import com.component.network.entity.success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PostLikeCoroutine(
    private val param: ApiRequestParam,
    private val user: UserBean?,
    private val viewModel: SchoolFeedViewModel,
    private val callback: OnDataCallback<PostInteraction?>
) {

    suspend fun execute() {
        // These calls change the caller's param object itself. Each value is read through user?,
        // so a null user passes null for all six fields.
        param.addParam("areaId", user?.areaId)
        param.addParam("areaName", user?.areaName)
        param.addParam("interactiveCustomerId", user?.customerId)
        param.addParam("interactiveCustomerAvatar", user?.userHeadPhoto)
        param.addParam("interactiveCustomerName", user?.customerName)
        param.addParam("nickName", user?.nickName)

        val response = viewModel.api.postInteraction(param)

        // The network call runs on the caller's dispatcher. Only the callback is moved to Main, so
        // it may update UI state.
        withContext(Dispatchers.Main) {
            if (response.success()) {
                callback.onSuccess(response.body)
            } else {
                callback.onFail(response.code ?: 0, response.message ?: "")
            }
        }
    }
}
