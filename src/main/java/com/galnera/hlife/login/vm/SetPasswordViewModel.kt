package com.galnera.hlife.login.vm

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.login.async.passwordForgotSuspendLambda
import app.login.net.LoginRepository
import com.component.network.observer.StateLiveData
import com.component.uibase.BaseViewModel
import kotlinx.coroutines.launch

class SetPasswordViewModel : BaseViewModel() {
    var buttonEnabled = ObservableField(false)
    var password = ObservableField("") // 密码
    var confirmPassword = ObservableField("") // 确认密码

    // 标记密码是否有效
    var passwordValid = false
    var confirmValid = false

    // 注册结果回调
    val result = StateLiveData<Any>()

    // 仓库
    val repository: LoginRepository by lazy { LoginRepository() }

    /**
     * Sends the new password for the phone with its SMS code; the answer goes to result.
     */
    fun check(code: String, phone: String, password: String) {
        viewModelScope.launch { passwordForgotSuspendLambda(this@SetPasswordViewModel, phone, password, code) }
    }

    override fun onCleared() {
        super.onCleared()
    }
}
