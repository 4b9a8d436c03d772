/*
 * Handles the result of an account-password change for ChangePasswordActivity. A failure hides
 * loading and toasts the message. Success drops the stored user data, opens LoginActivity and
 * finishes this screen.
 */
package app.main.listener

import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.login.ui.LoginActivity
import com.galnera.hlife.main.ui.ChangePasswordActivity
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.utils.toast

class ChangePasswordCallback(
    private val activity: ChangePasswordActivity
) : OnDataCallback<Any?> {
    override fun onFail(code: Int, msg: String) {
        activity.dismissLoading()
        msg.toast()
    }

    override fun onSuccess(data: Any?) {
        "密码修改成功，请重新登录".toast()
        // The user is removed before LoginActivity starts, so the login screen never finds the old
        // user under this key.
        DataSaveManager.remove("USER_DATA")
        LoginActivity.start(activity)
        activity.finish()
    }
}
