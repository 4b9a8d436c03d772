/*
 * Requests a post's detail when invoked; nothing is sent at construction, so the same instance can
 * be invoked again to refetch.
 */
package app.postdetail.http

import com.google.gson.JsonObject
import com.galnera.hlife.postdetail.model.PostDetailInfo
import com.component.network.entity.ApiResponse

class GetPostDetailCoroutine(private val repository: PostDetailRepository, private val request: JsonObject) : suspend () -> ApiResponse<PostDetailInfo> {
    override suspend operator fun invoke(): ApiResponse<PostDetailInfo> = repository.api.getPostDetail(request)
}
