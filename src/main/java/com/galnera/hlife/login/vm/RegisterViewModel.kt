/*
 * Holds registration-screen state: account, SMS code and phone hint as observable strings, flags
 * for the next and get-code buttons, and registerResult for a string-map answer; the repository is
 * created on first use.
 */
package com.galnera.hlife.login.vm

import androidx.databinding.ObservableField
import app.login.net.LoginRepository
import com.component.network.observer.StateLiveData
import com.component.uibase.BaseViewModel

/**
 * 注册页 ViewModel
 */
class RegisterViewModel : BaseViewModel() {
    var nextEnabled = ObservableField(false)

    // 登录相关数据
    var codeEnabled = ObservableField(true) // 获取验证码按钮可用
    var account = ObservableField("") // 账号
    var phoneHint = ObservableField("请输入手机号")
    var code = ObservableField("") // 验证码

    // 注册结果回调
    val registerResult = StateLiveData<Map<String, String>>()

    val repository: LoginRepository by lazy { LoginRepository() }

    override fun onCleared() {
        super.onCleared()
    }
}
