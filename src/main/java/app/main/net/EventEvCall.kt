/*
 * Sends a general event to the repository's event URL as a suspend function value.
 */
package app.main.net

import com.galnera.hlife.base.ApiRequestParam
import com.component.network.entity.ApiResponse

class EventEvCall(
    private val repository: EventRepository,
    private val requestParam: ApiRequestParam,
) : suspend () -> ApiResponse<Any> {

    /**
     * The first read of eventUrl builds it and caches it.
     */
    override suspend operator fun invoke(): ApiResponse<Any> =
        repository.service.eventEv(repository.eventUrl, requestParam.getParamJson())

}
