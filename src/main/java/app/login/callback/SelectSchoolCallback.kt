/*
 * Receives the result of switching school through OnDataCallback, and both paths hide loading
 * first. A failure toasts the server message, or the network tip when that message is empty. A
 * success with an unlocked user clears the cached home and business config and posts
 * SchoolSwitchEvent. It then stores the user and account the same way login does, opens
 * MainActivity and finishes the selection screen.
 */
package app.login.callback

import com.galnera.hlife.R
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.login.ui.SelectSchoolActivity
import com.galnera.hlife.main.MainActivity
import com.galnera.hlife.main.event.SchoolSwitchEvent
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.utils.resString
import com.component.uibase.utils.toast
import org.greenrobot.eventbus.EventBus

class SelectSchoolCallback(private val activity: SelectSchoolActivity) : OnDataCallback<Any?> {
    override fun onFail(p1: Int, p2: String) {
        activity.dismissLoading()
        toast(if (p2.isEmpty()) resString(R.string.network_error_tip) else p2)
    }

    override fun onSuccess(d: Any?) {
        // The cast is to a nullable type, so null passes through, while a non-null value of any
        // other type throws ClassCastException.
        val p1 = d as UserBean?
        activity.dismissLoading()
        if (p1 == null) {
            toast("切换失败，请稍后重试")
        } else {
            if (p1.state == "0") {
                // 账户被锁定
                toast("该账户已被锁定")
            } else {
                DataCacheManager.instance.remove("HOME_CONFIG")
                DataCacheManager.instance.remove("BUSINESS_CONFIG")
                EventBus.getDefault().post(SchoolSwitchEvent())
                // cache
                DataCacheManager.instance
                    .put("USER_DATA", p1)
                DataSaveManager.put("USER_DATA", p1)
                DataSaveManager.putString(
                    "LAST_LOGIN_ACCOUNT",
                    p1.loginAccount
                )
                toast("切换成功")
                // 跳转
                MainActivity.start(activity)
                activity.finish()
            }
        }
    }
}
