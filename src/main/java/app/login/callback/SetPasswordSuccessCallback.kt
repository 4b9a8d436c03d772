/*
 * Runs after the password is set: it hides loading, opens LoginActivity for the listed activity
 * types and finishes the screen in every case.
 */
package app.login.callback

import com.galnera.hlife.login.ui.LoginActivity
import com.galnera.hlife.login.ui.SetPasswordActivity

class SetPasswordSuccessCallback(private val activity: SetPasswordActivity) : Function1<Any?, Unit>{
    override fun invoke(p1: Any?) {
        activity.dismissLoading()
        // Types 2 to 5 all start LoginActivity, while any other type only finishes the activity.
        when (activity.type) {
            2 -> {
                LoginActivity.start(activity)
            }
            3 -> {
                LoginActivity.start(activity)
            }
            4 -> {
                LoginActivity.start(activity)
            }
            5 -> {
                LoginActivity.start(activity)
            }
        }
        activity.finish()
    }
}
