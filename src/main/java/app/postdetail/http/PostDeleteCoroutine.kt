/*
 * Wraps deleting a post, deferring the call until invoked and returning the untyped
 * ApiResponse<Any> result.
 */
package app.postdetail.http

import com.google.gson.JsonObject
import com.component.network.entity.ApiResponse

class PostDeleteCoroutine(private val repository: PostDetailRepository, private val request: JsonObject) : suspend () -> ApiResponse<Any> {
    override suspend operator fun invoke(): ApiResponse<Any> = repository.api.deletePost(request)
}
