/*
 * Asks the view model's service to delete the account, then either runs the supplied action or
 * shows a failure toast, preferring the server's message over a fixed resource string.
 */
package app.viewmodel.coroutine

import com.galnera.hlife.R
import com.galnera.hlife.main.vm.AccountSecurityViewModel
import com.component.network.entity.ApiResponse
import com.component.network.entity.success
import com.component.uibase.utils.resString
import app.login.net.DeleteAccountCoroutine

class AccountDeleteRequest(private val vm: AccountSecurityViewModel, private val onAction: () -> Unit) {
    suspend fun fetch() {
        val service = vm.service
        val response: ApiResponse<Any> = service.executeHttp(DeleteAccountCoroutine(service))
        if (response.success()) {
            this@AccountDeleteRequest.onAction()
        } else {
            // A null or empty server message falls back to the local deletion-failure text, so the
            // user still sees a toast.
            if (response.message.isNullOrEmpty()) {
                this@AccountDeleteRequest.vm.showToast(resString(R.string.mp_service_delete_account_fail))
            } else {
                this@AccountDeleteRequest.vm.showToast(response.message)
            }
        }
    }
}
