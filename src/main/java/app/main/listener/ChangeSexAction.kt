/*
 * Applies a sex code to ChangeUserInfoActivity. It updates the view model's display text and, for
 * a loaded user, persists the code and announces the change.
 */
package app.main.listener

import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.event.UserInfoChangeEvent
import com.galnera.hlife.main.ui.ChangeUserInfoActivity
import com.component.storage.mmkv.DataSaveManager
import org.greenrobot.eventbus.EventBus

class ChangeSexAction(
    private val activity: ChangeUserInfoActivity,
    private val sex: String,
    private val user: UserBean?
) : () -> Unit {
    override fun invoke() {
        // Only the code "1" maps to 男 (male). Every other code maps to 女 (female).
        val value = if (sex == "1") "男" else "女"
        activity.viewModel.major.set(value)
        // The raw code, not the display text, is saved, and nothing is saved or posted when user
        // is null.
        user?.let {
            it.customerSex = sex
            DataSaveManager.put("USER_DATA", it)
            EventBus.getDefault().post(UserInfoChangeEvent())
        }
    }
}
