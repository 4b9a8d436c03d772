package app.login.net

import com.galnera.hlife.base.ApiRequestParam

class PhoneChangeCoroutine(
    private val repository: LoginRepository,
    private val param: ApiRequestParam
) {
    /**
     * The body is whatever param.getParamJson() holds at the moment invoke runs.
     */
    suspend operator fun invoke() = repository.apiService.phoneChange(param.getParamJson())
}
