package app.login.net

import c.k.b.r

/***
 * 登录
 */
suspend fun LoginRepository.userLogin(
    loginAccount: String, password: String
): Any? {
    // The keys must stay loginAccount and password, and the values are sent unmodified.
    val p = r()
    p.c("loginAccount", loginAccount)
    p.c("password", password)
    return this.apiService.login(p)
}
