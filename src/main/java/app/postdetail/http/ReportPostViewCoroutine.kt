/*
 * Reports a post view when invoked, sending the caller's JsonObject as the body of one POST.
 */
package app.postdetail.http

import com.google.gson.JsonObject
import com.component.network.entity.ApiResponse

class ReportPostViewCoroutine(private val repository: PostDetailRepository, private val request: JsonObject) : suspend () -> ApiResponse<Any> {
    override suspend operator fun invoke(): ApiResponse<Any> = repository.api.reportPostView(request)
}
