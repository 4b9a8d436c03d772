package app.login.net

import com.component.network.entity.ApiResponse
import com.galnera.hlife.base.ApiRequestParam

class HardwarePwdChangeCoroutine(
    private val repository: LoginRepository,
    private val param: ApiRequestParam
) : suspend () -> ApiResponse<Any> {
    /**
     * The body is whatever param.getParamJson() holds at the moment invoke runs.
     */
    override suspend operator fun invoke(): ApiResponse<Any> = repository.apiService.hardwarePwdChange(param.getParamJson())
}
