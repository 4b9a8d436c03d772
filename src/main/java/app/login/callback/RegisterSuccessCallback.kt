/*
 * Confirms that the verification code was sent by showing a toast and hiding loading; the returned
 * map is not read.
 */
package app.login.callback

import com.galnera.hlife.login.ui.RegisterActivity
import com.component.uibase.utils.toast

/**
 * 注册信息回调
 */
class RegisterSuccessCallback(private val activity: RegisterActivity) : Function1<Map<*, *>, Unit> {
    override fun invoke(p1: Map<*, *>) {
        toast("验证码发送成功，请注意查收")
        activity.dismissLoading()
    }
}
