/*
 * Handles an error thrown while setting the password by showing the network error tip and hiding
 * loading.
 */
package app.login.callback

import com.galnera.hlife.R
import com.galnera.hlife.login.ui.SetPasswordActivity
import com.component.uibase.utils.toast

class SetPasswordExceptionCallback(private val activity: SetPasswordActivity) : Function1<Throwable, Unit>{
    override fun invoke(p1: Throwable) {
        toast(R.string.network_error_tip)
        activity.dismissLoading()
    }
}
