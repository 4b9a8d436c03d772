/*
 * Applies a chosen year to ChangeUserInfoActivity. It updates the displayed value and, when a user
 * is loaded, saves the change and broadcasts it.
 */
package app.main.listener

import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.event.UserInfoChangeEvent
import com.galnera.hlife.main.ui.ChangeUserInfoActivity
import com.component.storage.mmkv.DataSaveManager
import org.greenrobot.eventbus.EventBus

class ChangeSessionYearAction(
    private val activity: ChangeUserInfoActivity,
    private val year: String,
    private val user: UserBean?
) : () -> Unit {
    override fun invoke() {
        // The display text appends the year suffix, so "2020" shows as "2020 年".
        activity.viewModel.birthday.set("$year 年")
        // When user is null, only the on-screen text changes and nothing is saved or posted.
        user?.let {
            it.sessionYear = year
            // The user is mutated before the put, so the stored copy carries the new year. The
            // event is posted only after the save.
            DataSaveManager.put("USER_DATA", it)
            EventBus.getDefault().post(UserInfoChangeEvent())
        }
    }
}
