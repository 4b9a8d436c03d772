/*
 * Handles a login response after hiding loading first. A user state of "0" is treated as a locked
 * account and counted as a failure. Any other response is counted as a success: the user is cached
 * in memory and persistent storage, the account is saved as the last login account, and
 * MainActivity is opened.
 */
package app.login.callback

import com.umeng.analytics.MobclickAgent
import app.analytics.AnalyticsTracker
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.login.ui.LoginActivity
import com.galnera.hlife.main.MainActivity
import com.component.core.log.KLog
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.utils.toast

/***
 * 登录成功回调
 */
class LoginSuccessCallback(private val activity: LoginActivity) :
    Function1<UserBean?, Unit> {

    override fun invoke(p1: UserBean?): Unit {
        KLog.i("login_log", "${activity.TAG} onSuccess() $p1")
        // 登录后
        activity.dismissLoading()
        // When p1 is null, p1?.state is also null, so a null user skips this branch and goes down
        // the success path.
        if (p1?.state == "0") {
            toast("该账户已被锁定")
            AnalyticsTracker.event("login_fail", null)
            MobclickAgent.onEvent(activity, "ev_login_fail")
        } else {
            // 登录成功
            AnalyticsTracker.event("login_suc", null)
            MobclickAgent.onEvent(activity, "ev_login_suc")
            // cache
            DataCacheManager.instance
                .put("USER_DATA", p1)
            DataSaveManager.put("USER_DATA", p1)
            DataSaveManager.putString(
                "LAST_LOGIN_ACCOUNT",
                p1?.loginAccount
            )
            // 跳转
            MainActivity.start(activity)
        }
    }
}
