/*
 * Sends a registration request by passing only the JSON form of the request parameters to
 * apiService.register.
 */
package app.login.net

import com.component.network.entity.ApiResponse
import com.galnera.hlife.base.ApiRequestParam

/**
 * Only paramJson is sent.
 */
suspend fun LoginRepository.register(
    param: ApiRequestParam
): ApiResponse<Any> {
    return this.apiService.register(param.getParamJson())
}
