/*
 * Counts down the SMS code resend wait on ChangePhoneActivity. It updates the button text every
 * second and re-enables code requests when time runs out.
 */
package app.main.listener

import android.os.CountDownTimer
import com.galnera.hlife.main.ui.ChangePhoneActivity

class SmsCountDownTimer(
    private val activity: ChangePhoneActivity,
    millis: Long
) : CountDownTimer(millis, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Integer division drops the fraction, so 59,400 ms left shows "59s".
        activity.mDataBinding.tvGetPhoneCode.text = "${(millisUntilFinished / 1000)}s"
    }

    override fun onFinish() {
        // The label returns to "get verification code" and only now is codeEnabled set back to
        // true.
        activity.mDataBinding.tvGetPhoneCode.text = "获取验证码"
        activity.mViewModel.codeEnabled.set(true)
    }
}
