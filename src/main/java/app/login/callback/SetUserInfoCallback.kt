/*
 * Receives the registration result after the user info is submitted. Both paths hide loading and
 * send a registration event to both analytics channels. A failure picks its toast by code. A
 * success clears the cached form values, then returns to LoginActivity and finishes this screen.
 */
package app.login.callback

import com.umeng.analytics.MobclickAgent
import app.analytics.AnalyticsTracker
import com.galnera.hlife.R
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.login.ui.LoginActivity
import com.galnera.hlife.login.ui.SetUserInfoActivity
import com.component.storage.mmkv.DataCacheManager
import com.component.uibase.utils.toast

class SetUserInfoCallback(private val activity: SetUserInfoActivity) :
    OnDataCallback<Any?> {

    override fun onFail(p1: Int, p2: String) {
        activity.dismissLoading()

        AnalyticsTracker.event("regist_fail", null)
        MobclickAgent.onEvent(activity, "ev_regist_fail")

        // Code 0 shows the network tip; any other code shows p2, or a generic failure text when p2
        // is empty.
        if (p1 == 0) {
            toast(R.string.network_error_tip)
        } else {
            toast(if (p2.isEmpty()) "注册失败，请稍后再试" else p2)
        }
    }

    override fun onSuccess(d: Any?) {
        val data = d as String?
        activity.dismissLoading()

        toast("注册成功")
        AnalyticsTracker.event("regist_suc", null)

        // Removes all six cached form values once registration succeeds, including the school year
        // that SelectYearCallback stores.
        DataCacheManager.instance
            .remove("set_info_last_select_photo")
        DataCacheManager.instance
            .remove("set_info_last_photo_url")
        DataCacheManager.instance
            .remove("set_info_last_input_name")
        DataCacheManager.instance
            .remove("set_info_last_select_sex")
        DataCacheManager.instance
            .remove("set_info_last_select_school")
        DataCacheManager.instance
            .remove("set_info_last_school_time")

        MobclickAgent.onEvent(activity, "ev_regist_suc")
        LoginActivity.start(activity)
        activity.finish()
    }
}
