/*
 * Starts an AccountDeleteRequest for the activity's view model and gives it an AccountFinishAction
 * for the same activity as its finish callback.
 */
package app.main.listener

import androidx.lifecycle.viewModelScope
import app.viewmodel.coroutine.AccountDeleteRequest
import com.galnera.hlife.main.ui.AccountSecurityActivity
import kotlinx.coroutines.launch

class AccountLogoutAction(private val activity: AccountSecurityActivity) : Function0<Unit> {

    override fun invoke() {
        val viewModel = activity.viewModel
        val onFinish = AccountFinishAction(activity)
        // The request runs in viewModelScope, so it is cancelled once the view model is cleared.
        viewModel.viewModelScope.launch { AccountDeleteRequest(viewModel, onFinish).fetch() }
    }

}
