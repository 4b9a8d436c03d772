/*
 * Sends a like or unlike request for one comment through the view model's repository, with a JSON
 * body built from the comment and the current user.
 */
package app.postdetail

import app.postdetail.http.CommentLikeCoroutine
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.postdetail.PostDetailViewModel
import com.galnera.hlife.postdetail.model.CommentInfo

class CommentLikeBlock(private val viewModel: PostDetailViewModel, private val commentInfo: CommentInfo) {

    /**
     * Must be called from a coroutine; it returns Unit once executeHttp completes and gives no
     * result to the caller.
     */
    suspend fun execute() {
        // 请求评论点赞
        viewModel.repository.executeHttp(
            CommentLikeCoroutine(
                viewModel.repository,
                ApiRequestParam()
                    .addParam("commentId", commentInfo.commentId)
                    .addParam("like", if (commentInfo.isLike) 1 else 0)
                    .addParam("areaId", viewModel.currentUser?.areaId)
                    .addParam("customerId", viewModel.currentUser?.customerId)
                    .getParamJson()
            )
        )
    }
}
