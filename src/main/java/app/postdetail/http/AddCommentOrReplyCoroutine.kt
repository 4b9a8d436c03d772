/*
 * Wraps one call that posts a comment or reply, sending the given JSON request unchanged when
 * invoked.
 */
package app.postdetail.http

import com.google.gson.JsonObject
import com.component.network.entity.ApiResponse

class AddCommentOrReplyCoroutine(private val repository: PostDetailRepository, private val request: JsonObject) : suspend () -> ApiResponse<Any> {
    override suspend operator fun invoke(): ApiResponse<Any> = repository.api.addCommentOrReply(request)
}
