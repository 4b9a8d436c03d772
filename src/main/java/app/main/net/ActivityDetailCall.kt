/*
 * Wraps the activity-detail request as a suspend function value that turns its parameters into
 * JSON on each call.
 */
package app.main.net

import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.main.data.ActivityDetailData
import com.component.network.entity.ApiResponse

class ActivityDetailCall(
    private val repository: MainRepository,
    private val requestParam: ApiRequestParam,
) : suspend () -> ApiResponse<ActivityDetailData> {

    /**
     * Calls the service directly, not through executeHttp.
     */
    override suspend operator fun invoke(): ApiResponse<ActivityDetailData> =
        repository.service.activityDetail(requestParam.getParamJson())

}
