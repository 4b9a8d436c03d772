/*
 * Applies the result of a subscribe toggle. A failure toasts the message, passing request_failed
 * as well. On success, the new status is written into the community object from the clicked item,
 * that row is redrawn and a CommunitySubscribeEvent is posted on EventBus.
 */
package app.main.listener

import com.galnera.hlife.R
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.main.data.CommunityListData
import com.galnera.hlife.main.event.CommunitySubscribeEvent
import com.galnera.hlife.main.ui.HomeCommunityFragment
import com.component.uibase.utils.toast
import org.greenrobot.eventbus.EventBus

class CommunitySubscribeCallback(
    private val data: CommunityListData.CommunityData,
    private val newStatus: Int,
    private val fragment: HomeCommunityFragment,
    private val position: Int
) : OnDataCallback<Any?> {
    override fun onFail(code: Int, msg: String) {
        msg.toast(R.string.request_failed)
    }

    override fun onSuccess(data: Any?) {
        // The status is set before notifyItemChanged so the rebound row shows the new state.
        this.data.status = newStatus
        fragment.adapter.notifyItemChanged(position)
        
        val communityId = this.data.communityId ?: 0L
        // Subscribed is true only when newStatus is 1. A null communityId is sent as 0L.
        val event = CommunitySubscribeEvent(communityId, newStatus == 1)
        EventBus.getDefault().post(event)
    }
}
