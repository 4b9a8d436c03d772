/*
 * Posts a startup event to the repository's startup URL as a suspend function value.
 */
package app.main.net

import com.galnera.hlife.base.ApiRequestParam
import com.component.network.entity.ApiResponse

class EventStartupCall(
    private val repository: EventRepository,
    private val requestParam: ApiRequestParam,
) : suspend () -> ApiResponse<Any> {

    /**
     * Calls the service directly rather than through executeHttp.
     */
    override suspend operator fun invoke(): ApiResponse<Any> =
        repository.service.eventStartup(
            repository.startupUrl,
            requestParam.getParamJson()
        )

}
