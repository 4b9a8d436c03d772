/*
 * Decides from a business-config upgrade entry whether the app needs upgrading. It calls
 * upgradeApp when an install should start, and doneUpgrade when the user's area is excluded or the
 * version already matches. The saved user is read once, and the running version name is cached in
 * DataCacheManager.
 */
package app.home.jump

import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.data.BusinessConfigData
import com.component.core.log.KLog
import com.component.core.utils.AppUtils
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.ContextManager

internal class UpgradeChecker {

    private val userBean: UserBean? by lazy { DataSaveManager.get("USER_DATA", UserBean::class.java, null) }

    fun checkUpgrade2(
        upgrade: BusinessConfigData.Upgrade?,
        upgradeApp: (BusinessConfigData.Upgrade) -> Unit,
        doneUpgrade: () -> Unit
    ) {
        // A missing or disabled entry, or no saved user, returns without calling either callback.
        if (upgrade == null) return
        if (!upgrade.enable) return
        val userBean = userBean ?: return
        // A null or empty area list means every area qualifies; otherwise a user whose areaId is
        // not listed is treated as done.
        if (!upgrade.area.isNullOrEmpty() && !upgrade.area!!.contains(userBean.areaId)) {
            doneUpgrade.invoke()
            return
        }
        // The version name is cached after the first lookup, so later checks read it from
        // DataCacheManager instead of calling AppUtils again.
        var appVersion: String = DataCacheManager.instance.get("appVersion", "") ?: ""
        if (appVersion.isEmpty()) {
            appVersion = AppUtils.getVersionName(ContextManager.applicationContext())
            DataCacheManager.instance.put("appVersion", appVersion)
        }
        KLog.d("home_log", "UpgradeCheck->checkUpgrade() appVersion=$appVersion upgrade.version=" + upgrade.version)
        // Only an exact string match counts as current; for example, 2.1.0 against 2.1 still goes
        // on to the apk check.
        if (appVersion == upgrade.version) {
            doneUpgrade.invoke()
            return
        }

        // Without an apk URL neither callback runs.
        if (!upgrade.apkUrl.isNullOrEmpty()) {
            KLog.d("home_log", "UpgradeCheck->checkUpgrade() upgrade.apkUrl=" + upgrade.apkUrl)
            upgradeApp.invoke(upgrade)
        }
    }
}
