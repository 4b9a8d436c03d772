/*
 * Invoking sends the parameter's JSON to the shared service's activity post list call.
 */
package app.main.net

import com.galnera.hlife.base.ApiRequestParam

class ActivityPostListLambda(
    private val repository: MainRepository,
    private val param: ApiRequestParam
) {
    suspend operator fun invoke() =
        MainRepository.getService(repository).activityPostList(param.getParamJson())
}
