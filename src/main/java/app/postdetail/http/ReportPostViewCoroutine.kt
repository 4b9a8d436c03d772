package app.postdetail.http

import c.k.b.r
import com.component.network.entity.ApiResponse

/**
 * Each invoke reports another view with the same captured request.
 */
class ReportPostViewCoroutine(private val repository: PostDetailRepository, private val request: r) {
    suspend operator fun invoke(): ApiResponse<Any> = repository.api.reportPostView(request)
}
