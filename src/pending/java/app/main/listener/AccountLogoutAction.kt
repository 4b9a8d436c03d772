package app.main.listener

import androidx.lifecycle.viewModelScope
import app.viewmodel.coroutine.AccountDeleteRequest
import com.galnera.hlife.main.ui.AccountSecurityActivity

class AccountLogoutAction(private val activity: AccountSecurityActivity) : Function0<Unit> {

    /**
     * Starts the account delete request in the view model scope. AccountFinishAction is handed
     * over to open login and close this screen.
     */
    override fun invoke() {
        val viewModel = activity.viewModel
        val onFinish = AccountFinishAction(activity)
        c.q.a.d.a.h.d.f0(
            viewModel.viewModelScope, null, null,
            AccountDeleteRequest(viewModel, onFinish, null), 3, null
        )
    }

}
