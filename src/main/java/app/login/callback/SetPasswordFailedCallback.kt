/*
 * Handles a server failure to set the password by hiding loading and showing a fixed failure
 * message; code and p2 are ignored.
 */
package app.login.callback

import com.galnera.hlife.R
import com.galnera.hlife.login.ui.SetPasswordActivity
import com.component.uibase.utils.toast

class SetPasswordFailedCallback(private val activity: SetPasswordActivity) : Function2<Int, String, Unit>{
    override fun invoke(code: Int, p2: String) {
        activity.dismissLoading()
        toast(R.string.set_password_failed)
    }
}
