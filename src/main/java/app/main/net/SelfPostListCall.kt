/*
 * Fetches a post list through selfPostList as a suspend function value bound to one parameter set.
 */
package app.main.net

import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.main.data.PostListData
import com.component.network.entity.ApiResponse

class SelfPostListCall(
    private val repository: MainRepository,
    private val requestParam: ApiRequestParam,
) : suspend () -> ApiResponse<PostListData> {

    /**
     * The parameters become JSON on each invoke.
     */
    override suspend operator fun invoke(): ApiResponse<PostListData> =
        repository.service.selfPostList(requestParam.getParamJson())

}
