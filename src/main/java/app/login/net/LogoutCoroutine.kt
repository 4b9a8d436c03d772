/*
 * Wraps the logout call as a suspend function value with no request body.
 */
package app.login.net

import com.component.network.entity.ApiResponse

class LogoutCoroutine(private val repository: LoginRepository) : suspend () -> ApiResponse<Any> {
    override suspend operator fun invoke(): ApiResponse<Any> = repository.apiService.logout()
}
