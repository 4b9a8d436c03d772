package app.main.net

import com.galnera.hlife.base.ApiRequestParam
import app.main.net.MainRepository

class DevicesOpen(
    private val repository: MainRepository,
    private var param: ApiRequestParam,
) {
    /**
     * param is turned into JSON when invoke runs, not when constructed.
     */
    suspend operator fun invoke() = repository.service.devicesOpen(param.getParamJson())
}
