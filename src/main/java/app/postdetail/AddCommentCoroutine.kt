/*
 * Posts a top-level comment on the view model's current post through the repository. It then
 * passes either the raw response body or the failure code and message to the callback.
 */
package app.postdetail

import app.postdetail.http.AddCommentOrReplyCoroutine
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.postdetail.PostDetailViewModel
import com.component.network.entity.success

suspend fun PostDetailViewModel.addCommentCoroutine(
    comment: String,
    callback: OnDataCallback<Any?>
) {
    // commentType 0 marks a top-level comment, where replies use 1. customerId and customerAreaId
    // come from currentUser and are null when there is no current user.
    val result = repository.executeHttp(
        AddCommentOrReplyCoroutine(
            repository,
            ApiRequestParam()
                .addParam("postId", postId)
                .addParam("commentType", 0)
                .addParam("comment", comment)
                .addParam("customerId", currentUser?.customerId)
                .addParam("customerAreaId", currentUser?.areaId)
                .getParamJson()
        )
    )
    when (result.success()) {
        true -> callback.onSuccess(result.body)
        else -> {
            // A missing code or message falls back to 0 or an empty string.
            callback.onFail(result.code ?: 0, result.message ?: "")
        }
    }

}
