package app.viewmodel.coroutine

import app.main.net.ActivityDetailCall
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.main.data.ActivityDetailData
import com.galnera.hlife.main.vm.PromotionDetailsViewModel
import com.component.network.entity.success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载活动详情
 * 对应 PromotionDetailsActivity.initData 启动的协程; same pattern as GroupDetailLoader.
 */
class PromotionDetailsLoader(
    private val activityId: Long,
    private val viewModel: PromotionDetailsViewModel,
    private val callback: OnDataCallback<ActivityDetailData?>
) {
    suspend fun execute() {
        // customerId is sent as null when no user is saved.
        val params = ApiRequestParam()
            .addParam("id", activityId)
            .addParam("customerId", viewModel.userLazy.value?.customerId)
        val repository = viewModel.repositoryLazy.value
        val apiResp = repository.executeHttp(ActivityDetailCall(repository, params))
        // Results are switched to Main before the callback runs. A null body reaches onSuccess,
        // which shows the error layout for it.
        withContext(Dispatchers.Main) {
            if (apiResp.success()) {
                callback.onSuccess(apiResp.body)
            } else {
                callback.onFail(apiResp.code ?: 0, apiResp.message ?: "")
            }
        }
    }
}
