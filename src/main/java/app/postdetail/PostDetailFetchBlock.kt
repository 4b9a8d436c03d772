/*
 * Loads the view model's current post for the current customer and passes the result to the
 * callback. The request sends postId under the key "id". On success the response body goes to
 * onSuccess as a nullable PostDetailInfo. Otherwise onFail gets the code and message, with nulls
 * replaced.
 */
package app.postdetail

import app.postdetail.http.GetPostDetailCoroutine
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.postdetail.PostDetailViewModel
import com.galnera.hlife.postdetail.model.PostDetailInfo
import com.component.network.entity.success

/**
 * 加载帖子详情
 */
class PostDetailFetchBlock(private val viewModel: PostDetailViewModel, private val callback: OnDataCallback<PostDetailInfo?>) {

    suspend fun execute() {
        val response = viewModel.repository.executeHttp(
            GetPostDetailCoroutine(
                viewModel.repository, ApiRequestParam()
                    .addParam("id", viewModel.postId)
                    .addParam("customerId", viewModel.currentUser?.customerId)
                    .getParamJson()
            )
        )

        if (response.success()) {
            callback.onSuccess(response.body)
        }else{
            callback.onFail(response.code?:0, response.message?:"")
        }
    }
}
