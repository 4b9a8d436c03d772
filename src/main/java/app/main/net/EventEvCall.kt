package app.main.net

import com.galnera.hlife.base.ApiRequestParam

class EventEvCall(
    private val repository: EventRepository,
    private val requestParam: ApiRequestParam,
) : suspend () -> Any? {

    override suspend operator fun invoke(): Any? =
        repository.service.eventEv(repository.eventUrl, requestParam.getParamJson())

}
