/*
 * Logout action for a TipsDialog shown from BlowActivity: it closes the dialog and removes the
 * cached home and business config and the saved user data. It then opens the login screen and
 * finishes the activity.
 */
package app.device.callback

import com.galnera.hlife.function.ui.BlowActivity
import com.galnera.hlife.login.ui.LoginActivity
import com.galnera.hlife.main.dialog.TipsDialog
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager

class BlowLogoutHandler(private val activity: BlowActivity) : (TipsDialog) -> Unit {
    override fun invoke(it: TipsDialog) {
        it.dismiss()
        // All three keys are removed before LoginActivity starts, so the login screen starts
        // without them.
        DataCacheManager.instance.remove("HOME_CONFIG")
        DataCacheManager.instance.remove("BUSINESS_CONFIG")
        DataSaveManager.remove("USER_DATA")
        LoginActivity.start(activity)
        activity.finish()
    }
}
