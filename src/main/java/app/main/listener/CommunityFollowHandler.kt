/*
 * Handles clicks inside a community item, acting only on the follow view. It flips the community's
 * subscribe status, records a follow analytics event and launches a follow request on the
 * fragment's view model. The result goes to CommunitySubscribeCallback. The view model's loadJob
 * field is shared state: it lets only one follow request run at a time.
 */
package app.main.listener

import app.analytics.AnalyticsTracker
import app.viewmodel.coroutine.FollowAction
import androidx.lifecycle.viewModelScope
import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.main.data.HomeGroupItemData
import com.galnera.hlife.main.ui.HomeCommunityFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CommunityFollowHandler(
    private val fragment: HomeCommunityFragment
) : (HomeGroupItemData?, Int, Int) -> Unit {
    override fun invoke(itemData: HomeGroupItemData?, viewId: Int, position: Int) {
        if (viewId != R.id.followView) return

        val data = itemData?.itemData
        if (data != null) {
            // Only status 1 counts as followed. Any other value, including 0, gives a new status
            // of 1.
            val newStatus = if (data.status == 1) 0 else 1
            
            val followParam = ApiRequestParam()
                .addParam("scan", 1)
                .addParam("index", position + 1)
                .addParam("name", data.name)
                .addParam("id", data.communityId)
                .addParam("status", newStatus)
                .addParam("pageNum", Math.ceil((position + 1) / 20.0).toInt())
            AnalyticsTracker.event("follow", followParam)

            val params = ApiRequestParam().apply {
                addParam("communityId", data.communityId)
                addParam("subscribe", newStatus)
            }
            val vm = fragment.mViewModel
            val callback = CommunitySubscribeCallback(data, newStatus, fragment, position)
            
            // Ignore the click while the previous subscribe request is still running
            val loadJob = vm.loadJob
            if (loadJob != null && !loadJob.isCompleted) return
            // The request runs on Dispatchers.IO in viewModelScope, so it is cancelled when the
            // view model is cleared. The new job is stored for the next click's check.
            vm.loadJob = vm.viewModelScope.launch(Dispatchers.IO) { FollowAction(params, vm, callback).follow() }
        }
    }
}
