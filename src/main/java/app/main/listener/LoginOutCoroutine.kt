/*
 * Logs the user out from SettingActivity: it calls the logout endpoint, hides loading, clears the
 * cached home and business config and the saved user, then opens LoginActivity and finishes the
 * settings screen.
 */
package app.main.listener

import app.login.net.LoginRepository
import app.login.net.LogoutCoroutine
import com.galnera.hlife.login.ui.LoginActivity
import com.galnera.hlife.main.ui.SettingActivity
import com.component.network.entity.success
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager

/**
 * Must run in a coroutine; dismissLoading is called only after the network call returns.
 */
internal suspend fun loginOutCoroutine(activity: SettingActivity) {
    val httpService = LoginRepository()
    val response = httpService.executeHttp(LogoutCoroutine(httpService))
    activity.dismissLoading()
    // Both branches do the same local cleanup, so the user is signed out locally even when the
    // server call fails.
    if (response.success()) {
        DataCacheManager.instance.remove("HOME_CONFIG")
        DataCacheManager.instance.remove("BUSINESS_CONFIG")
        DataSaveManager.remove("USER_DATA")
        LoginActivity.start(activity)
        activity.finish()
    } else {
        DataCacheManager.instance.remove("HOME_CONFIG")
        DataCacheManager.instance.remove("BUSINESS_CONFIG")
        DataSaveManager.remove("USER_DATA")
        LoginActivity.start(activity)
        activity.finish()
    }
}
