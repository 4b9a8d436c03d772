/*
 * Packages a devicesOpen request as a reusable suspend function that callers can run later.
 */
package app.main.net

import com.component.network.entity.ApiResponse
import com.galnera.hlife.base.ApiRequestParam
import app.main.net.MainRepository

class DevicesOpen(
    private val repository: MainRepository,
    private var param: ApiRequestParam,
) : suspend () -> ApiResponse<Any> {
    /**
     * Serializes param on every invocation.
     */
    override suspend operator fun invoke(): ApiResponse<Any> = repository.service.devicesOpen(param.getParamJson())
}
