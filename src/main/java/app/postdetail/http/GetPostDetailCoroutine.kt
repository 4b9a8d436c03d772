package app.postdetail.http

import c.k.b.r
import com.galnera.hlife.postdetail.model.PostDetailInfo
import com.component.network.entity.ApiResponse

/**
 * Every invoke posts the same captured request to the detail endpoint.
 */
class GetPostDetailCoroutine(private val repository: PostDetailRepository, private val request: r) {
    suspend operator fun invoke(): ApiResponse<PostDetailInfo> = repository.api.getPostDetail(request)
}
