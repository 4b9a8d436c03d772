package app.login.async

import app.login.net.LoginRepository
import app.login.net.UserLoginContinuation as UserLoginRequest
import com.galnera.hlife.login.vm.LoginViewModel
import kotlinx.coroutines.CoroutineScope

class PhoneLoginCoroutine(private val vm:LoginViewModel) {
    suspend fun Run(scope: CoroutineScope) {
        // A null account or password is sent as an empty string. The result is posted to
        // loginResult.
        vm.loginResult.value = (vm.repository.value as LoginRepository).executeHttp(
            UserLoginRequest(
                vm.account.get() ?: "", vm.password.get() ?: "",(vm.repository.value as LoginRepository)))

    }
}
