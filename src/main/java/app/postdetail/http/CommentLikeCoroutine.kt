/*
 * Wraps the comment-like request as a suspend function, so the network call happens only when
 * invoked.
 */
package app.postdetail.http

import com.google.gson.JsonObject
import com.component.network.entity.ApiResponse

class CommentLikeCoroutine(private val repository: PostDetailRepository, private val request: JsonObject) : suspend () -> ApiResponse<Any> {
    override suspend operator fun invoke(): ApiResponse<Any> = repository.api.likeComment(request)
}
