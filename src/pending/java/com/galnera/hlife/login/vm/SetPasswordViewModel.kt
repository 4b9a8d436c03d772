package com.galnera.hlife.login.vm

import androidx.databinding.ObservableField
import app.login.net.LoginRepository
import com.component.network.observer.StateLiveData
import com.component.uibase.BaseViewModel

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


    override fun onCleared() {
        super.onCleared()
    }
}
