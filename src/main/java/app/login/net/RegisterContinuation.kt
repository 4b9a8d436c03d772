package app.login.net

import com.galnera.hlife.base.ApiRequestParam

/**
 * Only paramJson is sent, and the untyped result needs casting.
 */
suspend fun LoginRepository.register(
    param: ApiRequestParam
): Any? {
    return this.apiService.register(param.getParamJson())
}
