package app.postdetail.http

import c.k.b.r
import com.component.network.entity.ApiResponse

/**
 * The request is fixed at construction, so every invoke resends it.
 */
class AddCommentOrReplyCoroutine(private val repository: PostDetailRepository, private val request: r) {
    suspend operator fun invoke(): ApiResponse<Any> = repository.api.addCommentOrReply(request)
}
