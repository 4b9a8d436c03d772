package app.postdetail.http

import c.k.b.r
import com.component.network.entity.ApiResponse

/**
 * Holds one request; each invoke resends the same collect call.
 */
class PostCollectCoroutine(private val repository: PostDetailRepository, private val request: r) {
    suspend operator fun invoke(): ApiResponse<Any> = repository.api.collectPost(request)
}
