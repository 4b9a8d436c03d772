package app.main.net

import com.galnera.hlife.base.ApiRequestParam

class EventErrorCall(
    private val repository: EventRepository,
    private val requestParam: ApiRequestParam,
) : suspend () -> Any? {

    override suspend operator fun invoke(): Any? =
        repository.service.eventStartup(
            repository.errorUrl,
            requestParam.getParamJson()
        )

}
