/*
 * Deletes one comment by id for the current customer and reports the result through the callback.
 * execute builds the JSON body, awaits the repository's HTTP call, then routes the response to
 * either onSuccess or onFail. Exactly one of them runs per call unless executeHttp throws.
 */
package app.postdetail

import app.postdetail.http.DeleteCommentOrReplyCoroutine
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.postdetail.PostDetailViewModel
import com.component.network.entity.success

/**
 * 删除评论
 */
class DeleteCommentBlock(
    private val viewModel: PostDetailViewModel,
    private val commentId: Int,
    private val callback: OnDataCallback<Any?>
) {
    suspend fun execute() {
        val response = viewModel.repository.executeHttp(
            DeleteCommentOrReplyCoroutine(
                viewModel.repository, ApiRequestParam()
                    .addParam("commentId", commentId)
                    .addParam("customerId", viewModel.currentUser?.customerId)
                    .getParamJson()
            )
        )

        if (response.success()) {
            callback.onSuccess(response.body)
        }else{
            // A null code becomes 0 and a null message becomes an empty string, so onFail never
            // receives null.
            callback.onFail(response.code?:0, response.message?:"")
        }
    }
}
