package app.main

import com.galnera.hlife.common.init.PushInit
import com.galnera.hlife.main.MainActivity

// Shows the unread count on the tab and on the launcher badge.
class UnreadBadgeAction(private val activity: MainActivity) : (Int) -> Unit {

    override fun invoke(count: Int) {
        activity.mDataBinding.tabMessage.unReadNumber = count
        PushInit.setAppBadge(count, activity)
    }

}
