/*
 * Loads one community's detail for the group details screen. It builds parameters from the id and
 * the view model's user, runs the request through the view model's repository, then reports the
 * result to the callback on the main thread.
 */
package app.viewmodel.coroutine

import app.main.net.CommunityDetailLambda
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.main.data.CommunityDetailData
import com.galnera.hlife.main.vm.GroupDetailsViewModel
import com.component.network.entity.success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载圈子详情
 * 对应 GroupDetailsViewModel.loadData 启动的协程
 */
internal class GroupDetailLoader(
    private val communityId: Long,
    private val viewModel: GroupDetailsViewModel,
    private val callback: OnDataCallback<CommunityDetailData>
) {
    suspend fun execute() {
        // customerId comes from the user the view model read when first asked; null if none is saved.
        val params = ApiRequestParam()
            .addParam("communityId", communityId)
            .addParam("customerId", viewModel.userData?.customerId)
        val repository = viewModel.repository
        // Suspends until the request returns; the lambda receives both the repository and the
        // parameters.
        val apiResp = repository.executeHttp(CommunityDetailLambda(repository, params)::invoke)
        withContext(Dispatchers.Main) {
            val body = apiResp.body
            // A successful response without a body is reported as a failure.
            if (apiResp.success() && body != null) {
                callback.onSuccess(body)
            } else {
                // A missing code or message falls back to 0 or an empty string.
                callback.onFail(apiResp.code ?: 0, apiResp.message ?: "")
            }
        }
    }
}
