/*
 * Holds login-screen state in observable fields and prefills account with the last stored login
 * account when the ViewModel is created. Login outcomes are meant to be published through
 * loginResult as a UserBean.
 */
package com.galnera.hlife.login.vm

import androidx.databinding.ObservableField
import app.login.net.LoginRepository
import com.galnera.hlife.login.bean.UserBean
import com.component.network.observer.StateLiveData
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.BaseViewModel

/**
 * 登录页 ViewModel
 */
class LoginViewModel : BaseViewModel() {
    // 是否勾选了记住账号
    var rememberAccount: Boolean = false

    // 登录按钮可用：账号和密码都已填写
    var loginEnabled = ObservableField(false)

    // 登录相关数据
    var account = ObservableField("") // 账号
    var password = ObservableField("") // 密码

    // 登录结果回调
    val loginResult = StateLiveData<UserBean>()

    /**
     * Built on first access, so no repository is created unless something uses it.
     */
    val repository: LoginRepository by lazy { LoginRepository() }

    init {
        // 初始化账号
        val lastAccount = DataSaveManager.getString("LAST_LOGIN_ACCOUNT", "")
        account.set(lastAccount)
    }

    override fun onCleared() {
        super.onCleared()
    }
}
