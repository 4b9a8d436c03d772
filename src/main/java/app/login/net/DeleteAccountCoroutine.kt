/*
 * Wraps the account deletion call, which takes no arguments, as a suspend function value.
 */
package app.login.net

import com.component.network.entity.ApiResponse

class DeleteAccountCoroutine(
    private val repository: LoginRepository
) : suspend () -> ApiResponse<Any> {
    override suspend operator fun invoke(): ApiResponse<Any> = repository.apiService.deleteAccount()
}
