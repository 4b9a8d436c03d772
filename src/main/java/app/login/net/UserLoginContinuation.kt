/*
 * Builds a JSON body with loginAccount and password fields, sends it through apiService.login and
 * returns that response.
 */
package app.login.net

import com.component.network.entity.ApiResponse
import com.galnera.hlife.login.bean.UserBean
import com.google.gson.JsonObject

/***
 * 登录
 */
suspend fun LoginRepository.userLogin(
    loginAccount: String, password: String
): ApiResponse<UserBean> {
    val p = JsonObject()
    p.addProperty("loginAccount", loginAccount)
    p.addProperty("password", password)
    return this.apiService.login(p)
}
