/*
 * Confirm action of a logout tips dialog: it closes the dialog, clears the cached home and
 * business configs and the saved user data, then opens the login screen and finishes the
 * drink-water screen.
 */
package app.device.callback

import com.galnera.hlife.function.ui.DrinkWaterActivity
import com.galnera.hlife.login.ui.LoginActivity
import com.galnera.hlife.main.dialog.TipsDialog
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager

internal class LogoutDialogHandler(
    private val activity: DrinkWaterActivity,
) : (TipsDialog) -> Unit {

    override fun invoke(dialog: TipsDialog) {
        dialog.dismiss()
        DataCacheManager.instance.remove("HOME_CONFIG")
        DataCacheManager.instance.remove("BUSINESS_CONFIG")
        DataSaveManager.remove("USER_DATA")
        LoginActivity.start(activity)
        activity.finish()
    }
}
