package app.postdetail.http

import c.k.b.r
import com.component.network.entity.ApiResponse

/**
 * Holds one request; calling invoke twice sends the same like twice.
 */
class CommentLikeCoroutine(private val repository: PostDetailRepository, private val request: r) {
    suspend operator fun invoke(): ApiResponse<Any> = repository.api.likeComment(request)
}
