/*
 * Handles the result of an avatar upload for ChangeUserInfoActivity. On success it hides loading,
 * shows the new head image, writes the returned file name into the saved user and posts a
 * UserInfoChangeEvent. On failure it picks a toast by error code.
 */
package app.main.listener

import com.galnera.hlife.R
import com.galnera.hlife.common.manager.ImageLoader
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.event.UserInfoChangeEvent
import com.galnera.hlife.main.ui.ChangeUserInfoActivity
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.utils.toast
import org.greenrobot.eventbus.EventBus

internal class AvatarUploadCallback(private val activity: ChangeUserInfoActivity) : OnDataCallback<Any?> {

    override fun onSuccess(obj: Any?) {
        // The success payload must be the uploaded file name as a String.
        val fileName = obj as String
        activity.dismissLoading()
        toast("头像更新成功")
        val headImageUrl = ImageLoader.getImageUrl(fileName)
        activity.loadHeadImage(headImageUrl)
        // The stored field keeps the bare file name, while the displayed image uses the full URL
        // built from it; with no saved user, nothing is stored or posted.
        val userBean = DataSaveManager.get("USER_DATA", UserBean::class.java, null)
        if (userBean != null) {
            userBean.userHeadPhoto = fileName
            DataSaveManager.put("USER_DATA", userBean)
            EventBus.getDefault().post(UserInfoChangeEvent())
        }
    }

    override fun onFail(errorCode: Int, errorMessage: String) {
        activity.dismissLoading()
        // Error code 0 shows the max_of_oss message; any other code shows the generic network
        // error.
        if (errorCode == 0) {
            toast(R.string.max_of_oss)
        } else {
            toast(R.string.alyun_common_net_error)
        }
    }
}
