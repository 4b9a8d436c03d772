package app.main.net

import com.galnera.hlife.base.ApiRequestParam

class EventStartupCall(
    private val repository: EventRepository,
    private val requestParam: ApiRequestParam,
) : suspend () -> Any? {

    override suspend operator fun invoke(): Any? =
        repository.service.eventStartup(
            repository.startupUrl,
            requestParam.getParamJson()
        )

}
