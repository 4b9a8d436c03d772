package app.login.net

import com.component.network.entity.ApiResponse
import com.galnera.hlife.login.bean.UserBean

class AreaChangeCoroutine(private val repository: LoginRepository, private val areaCode: Int) : suspend () -> ApiResponse<UserBean> {
    /**
     * Returns the raw service result; the caller wraps it through executeHttp.
     */
    override suspend operator fun invoke(): ApiResponse<UserBean> = repository.apiService.areaChange(areaCode)
}
