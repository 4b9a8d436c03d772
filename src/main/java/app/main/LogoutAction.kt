/*
 * Closes the logout dialog, drops two cached configs and the saved user data, then opens login and
 * finishes the main activity.
 */
package app.main

import com.galnera.hlife.login.ui.LoginActivity
import com.galnera.hlife.main.MainActivity
import com.galnera.hlife.main.dialog.TipsDialog
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager

// Clears cached configs and user data, then returns to the login screen.
class LogoutAction(private val activity: MainActivity) : (TipsDialog) -> Unit {

    override fun invoke(dialog: TipsDialog) {
        dialog.dismiss()
        DataCacheManager.instance.remove("HOME_CONFIG")
        DataCacheManager.instance.remove("BUSINESS_CONFIG")
        DataSaveManager.remove("USER_DATA")
        // Login is launched before finish, while the activity can still serve as its context.
        LoginActivity.start(activity)
        activity.finish()
    }

}
