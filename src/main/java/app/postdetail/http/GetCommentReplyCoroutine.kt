/*
 * Fetches replies for a comment when invoked, returning the ApiResponse typed with ReplyResponse
 * from the repository's lazily created service.
 */
package app.postdetail.http

import com.google.gson.JsonObject
import com.galnera.hlife.postdetail.model.ReplyResponse
import com.component.network.entity.ApiResponse

class GetCommentReplyCoroutine(private val repository: PostDetailRepository, private val request: JsonObject) : suspend () -> ApiResponse<ReplyResponse> {
    override suspend operator fun invoke(): ApiResponse<ReplyResponse> = repository.api.getCommentReplies(request)
}
