/*
 * Reloads the first page of the current user's own posts into a FeedAddedGroupData, then notifies
 * the caller. The user is read from DataSaveManager, and up to three posts are requested. On the
 * main thread, the total and list are copied into data before callback runs.
 */
package app.viewmodel.coroutine

import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.data.FeedAddedGroupData
import com.galnera.hlife.main.vm.SchoolFeedViewModel
import com.component.storage.mmkv.DataSaveManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshMyPostCoroutine(
    private val viewModel: SchoolFeedViewModel,
    private val data: FeedAddedGroupData,
    private val callback: () -> Unit
) {

    suspend fun execute() {
        // Only refresh when the current tab is of type 0
        if (viewModel.homeTab?.type != 0) return

        val user = DataSaveManager.get("USER_DATA", UserBean::class.java, null)
        val response = viewModel.api.circleMine(
            ApiRequestParam()
                .addParam("areaId", user?.areaId)
                .addParam("customerId", user?.customerId)
                .addParam("page", 1)
                .addParam("pageSize", 3)
        )
        withContext(Dispatchers.Main) {
            // When the body is null, nothing is copied and callback is not called. A null total
            // becomes 0, and the qualified this separates the class's data field from the body's
            // data.
            response.body?.run {
                this@RefreshMyPostCoroutine.data.total = total ?: 0
                this@RefreshMyPostCoroutine.data.groupList = this.data
                callback()
            }
        }
    }
}
