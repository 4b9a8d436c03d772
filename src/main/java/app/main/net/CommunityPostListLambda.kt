/*
 * Invoking requests one circle's post list, passing the parameter's JSON to the shared service.
 */
package app.main.net

import com.galnera.hlife.base.ApiRequestParam

/**
 * 圈子帖子列表
 */
class CommunityPostListLambda(
    private val repository: MainRepository,
    private val param: ApiRequestParam
) {
    suspend operator fun invoke() =
        MainRepository.getService(repository).communityPostList(param.getParamJson())
}
