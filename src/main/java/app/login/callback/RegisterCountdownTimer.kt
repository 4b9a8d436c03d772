package app.login.callback

import android.os.CountDownTimer
import com.galnera.hlife.login.ui.RegisterActivity

/**
 * 注册账号倒计时
 */
class RegisterCountdownTimer(private val activity: RegisterActivity, time: Long) : CountDownTimer(time, 1000) {
    override fun onFinish() {
        // Restores the label and sets codeEnabled back to true when the countdown ends.
        activity.binding.tvCode.text = "获取验证码"
        activity.viewModel.codeEnabled.set(true)
    }

    override fun onTick(p0: Long) {
        // Ticks every 1000 ms, so 59999 ms left shows "59s" by integer division.
        activity.binding.tvCode.text = "${p0 / 1000}s"
    }
}
