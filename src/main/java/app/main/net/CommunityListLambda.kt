/*
 * Invoking requests the circle list, passing the parameter's JSON through the repository's shared
 * service.
 */
package app.main.net

import com.galnera.hlife.base.ApiRequestParam

/**
 * 圈子列表
 */
class CommunityListLambda(
    private val repository: MainRepository,
    private val param: ApiRequestParam
) {
    suspend operator fun invoke() =
        MainRepository.getService(repository).communityList(param.getParamJson())
}
