package app.main.net

import com.galnera.hlife.base.ApiRequestParam
import app.main.net.MainRepository

class LaundryOrderCreate(
    private val repository: MainRepository,
    private var param: ApiRequestParam,
) {
    /**
     * The order body is serialized from param each time invoke runs.
     */
    suspend operator fun invoke() = repository.service.laundryOrderCreate(param.getParamJson())
}
