package app.postdetail.http

import c.k.b.r
import com.galnera.hlife.postdetail.model.ReplyResponse
import com.component.network.entity.ApiResponse

/**
 * Request is fixed here; fetching another page needs a new instance.
 */
class GetCommentReplyCoroutine(private val repository: PostDetailRepository, private val request: r) {
    suspend operator fun invoke(): ApiResponse<ReplyResponse> = repository.api.getCommentReplies(request)
}
