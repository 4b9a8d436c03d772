/*
 * Deletes a post on behalf of the current user through the repository and reports the raw body or
 * the failure code and message to the callback.
 */
package app.postdetail

import app.postdetail.http.PostDeleteCoroutine
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.postdetail.PostDetailViewModel
import com.component.network.entity.success

suspend fun PostDetailViewModel.postDeleteCoroutine(
    postId: Int,
    callback: OnDataCallback<Any?>
) {
    // The post id comes from the argument, not the view model's postId, and is sent under the key
    // "id".
    val result = repository.executeHttp(
        PostDeleteCoroutine(
            repository,
            ApiRequestParam()
                .addParam("id", postId)
                .addParam("customerId", currentUser?.customerId)
                .getParamJson()
        )
    )
    when (result.success()) {
        true -> callback.onSuccess(result.body)
        else -> {
            callback.onFail(result.code ?: 0, result.message ?: "")
        }
    }
}
