/*
 * Creates a laundry order by sending the request parameters as JSON, returning the created order's
 * data when invoked.
 */
package app.main.net

import com.component.network.entity.ApiResponse
import com.galnera.hlife.function.data.LaundryCreateOrderBean
import com.galnera.hlife.base.ApiRequestParam
import app.main.net.MainRepository

class LaundryOrderCreate(
    private val repository: MainRepository,
    private var param: ApiRequestParam,
) : suspend () -> ApiResponse<LaundryCreateOrderBean> {
    /**
     * JSON is built at call time, not at construction.
     */
    override suspend operator fun invoke(): ApiResponse<LaundryCreateOrderBean> = repository.service.laundryOrderCreate(param.getParamJson())
}
