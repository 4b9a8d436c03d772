/*
 * Logs in with the view model's account and password through executeHttp and publishes the
 * response to loginResult; null fields are sent as empty strings.
 */
package app.login.async

import app.login.net.userLogin
import com.galnera.hlife.login.vm.LoginViewModel
import kotlinx.coroutines.CoroutineScope

class PhoneLoginCoroutine(private val vm:LoginViewModel) {
    suspend fun Run(scope: CoroutineScope) {
        vm.loginResult.value = vm.repository.executeHttp {
            vm.repository.userLogin(vm.account.get() ?: "", vm.password.get() ?: "")
        }

    }
}
