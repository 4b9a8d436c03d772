/*
 * Shows an UpgradeDialog on SettingActivity for the given upgrade data. Each call creates a new
 * dialog.
 */
package app.main.listener

import com.galnera.hlife.main.data.BusinessConfigData
import com.galnera.hlife.main.dialog.UpgradeDialog
import com.galnera.hlife.main.ui.SettingActivity
import com.component.uibase.view.showDialog

class UpgradeDialogShower(
    private val activity: SettingActivity
) : (BusinessConfigData.Upgrade) -> Unit {
    override fun invoke(data: BusinessConfigData.Upgrade) {
        var upgradeData = data
        // upgradeInfo is assigned inside apply, before showDialog, so the dialog already holds the
        // data when it is added to the fragment manager.
        UpgradeDialog().apply {
            upgradeInfo = upgradeData
        }.showDialog(activity.supportFragmentManager)
    }
}
