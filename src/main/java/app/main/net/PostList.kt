/*
 * Posts the parameters' JSON to postList on each invocation, with an inferred return type.
 */
package app.main.net

import com.galnera.hlife.base.ApiRequestParam
import app.main.net.MainRepository

class PostList(
    private val repository: MainRepository,
    private var param:ApiRequestParam,
) {
    suspend operator fun invoke() = repository.service.postList(param.getParamJson())
}
