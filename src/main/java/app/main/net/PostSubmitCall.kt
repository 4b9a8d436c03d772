/*
 * Submits a post and returns the service result untyped, as Any?.
 */
package app.main.net

import com.galnera.hlife.base.ApiRequestParam

class PostSubmitCall(
    private val repository: MainRepository,
    private val requestParam: ApiRequestParam,
) : suspend () -> Any? {

    /**
     * The parameters become JSON on each invoke.
     */
    override suspend operator fun invoke(): Any? =
        repository.service.postSubmit(requestParam.getParamJson())

}
