package app.postdetail.http

import c.k.b.r
import com.component.network.entity.ApiResponse

/**
 * The request is bound once; each invoke repeats the same delete call.
 */
class PostDeleteCoroutine(private val repository: PostDetailRepository, private val request: r) {
    suspend operator fun invoke(): ApiResponse<Any> = repository.api.deletePost(request)
}
