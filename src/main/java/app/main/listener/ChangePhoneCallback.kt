/*
 * Reacts to the result of a phone-number change request for ChangePhoneActivity. On success it
 * clears the stored user data and sends the user to log in again. On failure it keeps the screen
 * open and shows the error.
 */
package app.main.listener

import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.login.ui.LoginActivity
import com.galnera.hlife.main.ui.ChangePhoneActivity
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.utils.toast

class ChangePhoneCallback(
    private val activity: ChangePhoneActivity
) : OnDataCallback<Any?> {
    /**
     * Shows "phone number changed, please log in again", then removes the cached "USER_DATA"
     * entry. It then opens LoginActivity and finishes this screen, so the old session is gone
     * before login starts.
     */
    override fun onSuccess(data: Any?) {
        "手机号修改成功，请重新登录".toast()
        DataSaveManager.remove("USER_DATA")
        LoginActivity.start(activity)
        activity.finish()
    }

    /**
     * Hides the loading indicator first so the user can retry, then shows the server's error
     * message.
     */
    override fun onFail(errorCode: Int, errorMsg: String) {
        activity.dismissLoading()
        errorMsg.toast()
    }
}
