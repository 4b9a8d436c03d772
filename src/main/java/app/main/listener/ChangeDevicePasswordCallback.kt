/*
 * Handles the result of a device-password change for ChangeDevicePasswordActivity. A failure hides
 * the loading indicator and toasts the server message. On success, a toast is shown, the new
 * password is written onto the cached user and saved, and then the screen closes.
 */
package app.main.listener

import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.ui.ChangeDevicePasswordActivity
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.utils.toast

class ChangeDevicePasswordCallback(
    private val activity: ChangeDevicePasswordActivity,
    private val newPassword: String?
) : OnDataCallback<Any?> {
    override fun onFail(code: Int, msg: String) {
        activity.dismissLoading()
        msg.toast()
    }

    override fun onSuccess(data: Any?) {
        "密码修改成功".toast()
        
        val currentUser = activity.userData
        // When the activity holds no user, nothing is saved, but the screen still finishes.
        if (currentUser != null) {
            currentUser.hardwarePwd = newPassword
            DataSaveManager.put("USER_DATA", currentUser)
        }
        activity.finish()
    }
}
