/*
 * Wraps the collect-post request; the body is built by the caller and sent as is on invoke.
 */
package app.postdetail.http

import com.google.gson.JsonObject
import com.component.network.entity.ApiResponse

class PostCollectCoroutine(private val repository: PostDetailRepository, private val request: JsonObject) : suspend () -> ApiResponse<Any> {
    override suspend operator fun invoke(): ApiResponse<Any> = repository.api.collectPost(request)
}
