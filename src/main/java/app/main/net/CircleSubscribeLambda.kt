/*
 * Invoking sends the circle subscribe request with the parameter's JSON and returns the service
 * call's result directly.
 */
package app.main.net

import com.galnera.hlife.base.ApiRequestParam

/**
 * 订阅圈子
 */
class CircleSubscribeLambda(
    private val repository: MainRepository,
    private val param: ApiRequestParam
) {
    suspend operator fun invoke() =
        MainRepository.getService(repository).circleSubscribe(param.getParamJson())
}
