/*
 * Invoking passes the parameter's JSON to the service's associate call and returns its result
 * unchanged.
 */
package app.main.net

import com.galnera.hlife.base.ApiRequestParam

class AssociateLambda(
    private val repository: MainRepository,
    private val param: ApiRequestParam
) {
    suspend operator fun invoke() =
        MainRepository.getService(repository).associate(param.getParamJson())
}
