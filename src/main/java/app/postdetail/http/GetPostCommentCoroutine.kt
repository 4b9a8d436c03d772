/*
 * Loads a post's comment list on invoke, passing the stored JsonObject as the POST body and
 * returning a CommentResponse-typed ApiResponse.
 */
package app.postdetail.http

import com.google.gson.JsonObject
import com.galnera.hlife.postdetail.model.CommentResponse
import com.component.network.entity.ApiResponse

class GetPostCommentCoroutine(private val repository: PostDetailRepository, private val request: JsonObject) : suspend () -> ApiResponse<CommentResponse> {
    override suspend operator fun invoke(): ApiResponse<CommentResponse> = repository.api.getPostComments(request)
}
