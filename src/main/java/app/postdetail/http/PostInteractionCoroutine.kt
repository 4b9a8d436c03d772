/*
 * Sends a post interaction request when invoked and returns an ApiResponse carrying
 * PostInteractionResponse, using the repository's single shared service instance.
 */
package app.postdetail.http

import com.google.gson.JsonObject
import com.galnera.hlife.postdetail.model.PostInteractionResponse
import com.component.network.entity.ApiResponse

class PostInteractionCoroutine(private val repository: PostDetailRepository, private val request: JsonObject) : suspend () -> ApiResponse<PostInteractionResponse> {
    override suspend operator fun invoke(): ApiResponse<PostInteractionResponse> = repository.api.postInteraction(request)
}
