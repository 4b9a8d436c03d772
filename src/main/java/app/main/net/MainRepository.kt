/*
 * Holds one lazily obtained API service and exposes it two ways: the companion getService used by
 * the lambda classes, and the public service property. Its own suspend methods each send one
 * request through that service inside BaseRepository's executeHttp, while the lambdas call the
 * service directly without that wrapper.
 */
package app.main.net

import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.ApiService
import com.galnera.hlife.common.net.RetrofitClient
import com.galnera.hlife.main.data.GroupListData
import com.galnera.hlife.main.data.MessageInfoData
import com.galnera.hlife.main.data.MessageReadReportData
import com.galnera.hlife.main.data.PostInteraction
import com.component.network.base.BaseRepository
import com.component.network.entity.ApiResponse

class MainRepository : BaseRepository() {

    companion object {
        /**
         * Companion code can read the private lazy, so the first call for a repository triggers
         * the service lookup for that instance.
         */
        fun getService(mainRepo: MainRepository): ApiService = mainRepo.serviceLazy.value
    }

    // Retrofit service is created on first use
    private val serviceLazy: Lazy<ApiService> = lazy {
        RetrofitClient.service
    }
    val service: ApiService get() = serviceLazy.value

    /**
     * 获取我的群组列表
     */
    suspend fun circleMine(param: ApiRequestParam): ApiResponse<GroupListData> = executeHttp {
        serviceLazy.value.circleMine(param.getParamJson())
    }

    /**
     * 消息分类二级列表
     */
    suspend fun messageSecondCategory(
        firstCategory: Int?,
        page: Int?,
        pageSize: Int?,
        areaId: Int?,
        customerId: Long?
    ): ApiResponse<MessageInfoData> = executeHttp {
        // Nullable paging and filter arguments are forwarded to the service as they are.
        serviceLazy.value.messageSecondCategory(
            firstCategory,
            page,
            pageSize,
            areaId,
            customerId
        )
    }

    /**
     * 消息已读上报
     */
    suspend fun messageReadReport(param: ApiRequestParam): ApiResponse<MessageReadReportData> =
        executeHttp {
            serviceLazy.value.messageReadReport(param.getParamJson())
        }

    /**
     * 查询用户与帖子间的交互情况
     */
    suspend fun postInteraction(param: ApiRequestParam): ApiResponse<PostInteraction> = executeHttp {
        serviceLazy.value.postInteraction(param.getParamJson())
    }

}
