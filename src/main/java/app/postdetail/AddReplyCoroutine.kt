/*
 * Posts a reply to a comment on the view model's current post. It uses the same request type as
 * top-level comments and reports the raw body or the failure details to the callback.
 */
package app.postdetail

import app.postdetail.http.AddCommentOrReplyCoroutine
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.postdetail.PostDetailViewModel
import com.component.network.entity.success

suspend fun PostDetailViewModel.addReplyCoroutine(
    reply: String,
    commentId: Int,
    customerId: Int,
    callback: OnDataCallback<Any?>
) {
    // commentType 1 together with commentId marks a reply. The customerId argument fills
    // toCustomerId, the person replied to, while the request's own customerId comes from
    // currentUser.
    val result = repository.executeHttp(
        AddCommentOrReplyCoroutine(
            repository,
            ApiRequestParam()
                .addParam("postId", postId)
                .addParam("commentType", 1)
                .addParam("comment", reply)
                .addParam("commentId", commentId)
                .addParam("toCustomerId", customerId)
                .addParam("customerId", currentUser?.customerId)
                .addParam("customerAreaId", currentUser?.areaId)
                .getParamJson()
        )
    )
    when (result.success()) {
        true -> callback.onSuccess(result.body)
        else -> {
            // A null code becomes 0 and a null message becomes an empty string.
            callback.onFail(result.code ?: 0, result.message ?: "")
        }
    }
}
