/*
 * Sends a password-reset request through the view model's repository and stores the response in
 * its result value.
 */
package app.login.async

import app.login.net.PasswordForgotCoroutine
import com.galnera.hlife.login.vm.SetPasswordViewModel

suspend fun passwordForgotSuspendLambda(
     `this`:SetPasswordViewModel,
     phoneNumber: String,
     password: String,
     verificationCode: String)
{
    `this`.result.value = `this`.repository.executeHttp(
        PasswordForgotCoroutine(verificationCode, phoneNumber, password, `this`.repository)
    )
}
