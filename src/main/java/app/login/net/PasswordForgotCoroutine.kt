/*
 * Sends a forgotten-password reset as a JSON body with the verification, the login account and the
 * new password.
 */
package app.login.net

import com.component.network.entity.ApiResponse
import com.google.gson.JsonObject

class PasswordForgotCoroutine(
    private val verification: String,
    private val loginAccount: String,
    private val password: String,
    private val repository: LoginRepository,
) : suspend () -> ApiResponse<Any> {
    /**
     * The JSON object is rebuilt on each invoke, so repeated calls send the same three fields.
     */
    override suspend operator fun invoke(): ApiResponse<Any> = repository.apiService.passwordForgot(JsonObject().apply {
        addProperty("verification", verification)
        addProperty("loginAccount", loginAccount)
        addProperty("password", password)
    })
}
