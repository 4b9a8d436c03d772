/*
 * Sets or clears the collect state of the view model's current post for the current customer and
 * reports the response through the callback. The post id is read from the view model when execute
 * runs, not passed to the constructor.
 */
package app.postdetail

import app.postdetail.http.PostCollectCoroutine
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.postdetail.PostDetailViewModel
import com.component.network.entity.success

class PostCollectBlock(
    private val viewModel: PostDetailViewModel, private val isCollect: Boolean,
    private val callback: OnDataCallback<Any?>
) {
    suspend fun execute() {
        val response = viewModel.repository.executeHttp(
            PostCollectCoroutine(
                viewModel.repository,
                ApiRequestParam()
                    .addParam("postId", viewModel.postId)
                    .addParam("collect", if (isCollect) 1 else 0)
                    .addParam("customerId", viewModel.currentUser?.customerId).getParamJson()
            )
        )

        if (response.success()) {
            callback.onSuccess(response.body)
        } else {
            // A null code or message is replaced with a default before reaching onFail.
            callback.onFail(response.code ?: 0, response.message ?: "")
        }
    }
}
