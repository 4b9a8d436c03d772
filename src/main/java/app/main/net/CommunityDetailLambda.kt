/*
 * Invoking fetches circle detail by passing the parameter's JSON to the repository's shared
 * service.
 */
package app.main.net

import com.galnera.hlife.base.ApiRequestParam

/**
 * 圈子详情
 */
class CommunityDetailLambda(
    private val repository: MainRepository,
    private val param: ApiRequestParam
) {
    suspend operator fun invoke() =
        MainRepository.getService(repository).communityDetail(param.getParamJson())
}
