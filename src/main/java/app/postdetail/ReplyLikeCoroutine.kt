/*
 * Sends a like or unlike for a comment or reply through the repository. The result is discarded,
 * so the caller learns neither success nor failure.
 */
package app.postdetail

import app.postdetail.http.CommentLikeCoroutine
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.postdetail.PostDetailViewModel
import com.galnera.hlife.postdetail.model.ReplyInfo

suspend fun PostDetailViewModel.replyLikeCoroutine(
    reply: ReplyInfo
) {
    repository.executeHttp(
        CommentLikeCoroutine(
            repository,
            ApiRequestParam()
                .addParam("commentId", reply.commentId)
                .addParam("like", if (reply.isLike) 1 else 0)
                .addParam("areaId", currentUser?.areaId)
                .addParam("customerId", currentUser?.customerId)
                .getParamJson()
        )
    )
}
