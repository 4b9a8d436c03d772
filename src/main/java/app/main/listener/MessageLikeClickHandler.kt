package app.main.listener

import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.main.data.MessageInfoData
import com.galnera.hlife.main.ui.MessageLikeInfoActivity

/**
 * Opens a message's target through the activity's JumpRouter (jumpType, jumpContent); other items,
 * such as the empty placeholder, are ignored.
 */
class MessageLikeClickHandler(private val activity: MessageLikeInfoActivity) : (BaseItemBean, Int) -> Unit {
    override fun invoke(item: BaseItemBean, position: Int) {
        val message = item as? MessageInfoData.Message ?: return
        activity.helper.openPage(activity, message.jumpType, message.jumpContent)
    }
}
