/*
 * Sends three post-detail requests, an interaction, a page of comments and a page of replies to
 * one comment, each launched on viewModelScope through the shared PostDetailRepository. postId is
 * read at each call, so set it before calling. Each request carries fields of the user saved under
 * USER_DATA and reports through OnDataCallback: the body on success, otherwise the code and
 * message. Work in viewModelScope is cancelled when the ViewModel is cleared, so a pending
 * callback may never fire.
 */
package com.galnera.hlife.postdetail

import androidx.lifecycle.viewModelScope
import app.postdetail.http.GetCommentReplyCoroutine
import app.postdetail.http.GetPostCommentCoroutine
import app.postdetail.http.PostDetailRepository
import app.postdetail.http.PostInteractionCoroutine
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.postdetail.model.CommentResponse
import com.galnera.hlife.postdetail.model.PostInteractionResponse
import com.galnera.hlife.postdetail.model.ReplyResponse
import com.component.network.entity.success
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.BaseViewModel
import kotlinx.coroutines.launch

class PostDetailViewModel : BaseViewModel() {
    var postId: Int? = null
    /**
     * Comments per page; each comment page also asks for replyPageSize replies per comment, and
     * reply pages use that same size of 2.
     */
    val pageSize = 5
    val replyPageSize = 2
    val repository by lazy { PostDetailRepository() }
    /**
     * Read once on first use, so a user saved later is not seen; with no saved user every user
     * field sent below is null.
     */
    val currentUser by lazy {
        DataSaveManager.get("USER_DATA", UserBean::class.java, null)
    }

    fun postInteraction(
        interactiveType: Int, interactiveValue: Int,
        onDataCallback: OnDataCallback<PostInteractionResponse?>
    ) {
        viewModelScope.launch {
            // interactiveType and interactiveValue go out exactly as given.
            val httpResponse = repository.executeHttp(
                PostInteractionCoroutine(
                    repository,
                    ApiRequestParam()
                        .addParam("postId", postId)
                        .addParam("areaId", currentUser?.areaId)
                        .addParam("areaName", currentUser?.areaName)
                        .addParam("interactiveCustomerId", currentUser?.customerId)
                        .addParam("interactiveCustomerAvatar", currentUser?.userHeadPhoto)
                        .addParam("interactiveCustomerName", currentUser?.customerName)
                        .addParam("interactiveType", interactiveType)
                        .addParam("interactiveValue", interactiveValue)
                        .addParam("nickName", currentUser?.nickName)
                        .getParamJson()
                )
            )
            // The body is passed as is and may be null, as the callback type allows.
            if (httpResponse.success()) {
                onDataCallback.onSuccess(httpResponse.body)
            } else {
                // A missing code becomes 0 and a missing message an empty string, so onFail always
                // gets non-null values.
                onDataCallback.onFail(httpResponse.code ?: 0, httpResponse.message ?: "")
            }
        }
    }

    fun getPostComment(page: Int, onDataCallback: OnDataCallback<CommentResponse?>) {
        viewModelScope.launch {
            // Requests replyPageSize replies with each comment in addition to pageSize comments.
            val httpResponse = repository.executeHttp(
                GetPostCommentCoroutine(
                    repository,
                    ApiRequestParam()
                        .addParam("postId", postId)
                        .addParam("page", page)
                        .addParam("pageSize", pageSize)
                        .addParam("replyPageSize", replyPageSize)
                        .addParam("customerId", currentUser?.customerId)
                        .getParamJson()
                )
            )
            if (httpResponse.success()) {
                onDataCallback.onSuccess(httpResponse.body)
            } else {
                onDataCallback.onFail(httpResponse.code ?: 0, httpResponse.message ?: "")
            }
        }
    }

    /**
     * Pages through one comment's replies under the current post, sending replyPageSize as
     * pageSize, so each page holds at most 2.
     */
    fun getCommentReply(
        commentId: Int,
        page: Int,
        onDataCallback: OnDataCallback<ReplyResponse?>
    ) {
        viewModelScope.launch {
            val httpResponse = repository.executeHttp(
                GetCommentReplyCoroutine(
                    repository,
                    ApiRequestParam()
                        .addParam("postId", postId)
                        .addParam("commentId", commentId)
                        .addParam("page", page)
                        .addParam("pageSize", replyPageSize)
                        .addParam("customerId", currentUser?.customerId)
                        .getParamJson()
                )
            )
            if (httpResponse.success()) {
                onDataCallback.onSuccess(httpResponse.body)
            } else {
                // Same failure mapping as the other requests: 0 and an empty string stand in for
                // missing values.
                onDataCallback.onFail(httpResponse.code ?: 0, httpResponse.message ?: "")
            }
        }
    }
}
