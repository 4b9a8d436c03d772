/*
 * Sends the user to the login screen, then closes the account security activity it was built with.
 */
package app.main.listener

import com.galnera.hlife.login.ui.LoginActivity
import com.galnera.hlife.main.ui.AccountSecurityActivity

class AccountFinishAction(private val activity: AccountSecurityActivity) : Function0<Unit> {

    override fun invoke() {
        LoginActivity.start(activity)
        activity.finish()
    }

}
