/*
 * Wraps the activity-plaza list request as a suspend function value bound to one repository and
 * one parameter set.
 */
package app.main.net

import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.main.data.ActivityListData
import com.component.network.entity.ApiResponse

class ActivityPlazaCall(
    private val repository: MainRepository,
    private val requestParam: ApiRequestParam,
) : suspend () -> ApiResponse<ActivityListData> {

    /**
     * The parameters are turned into JSON anew on every invoke.
     */
    override suspend operator fun invoke(): ApiResponse<ActivityListData> =
        repository.service.activityPlaza(requestParam.getParamJson())

}
