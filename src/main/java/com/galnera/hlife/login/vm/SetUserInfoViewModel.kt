/*
 * Gathers a new user's profile data and keeps the submit button's enabled state in step with it.
 * The init block registers one shared property-changed callback on selectSchool, selectSchoolTime
 * and userName, so any change to those re-runs updateButtonEnabled. registerUser hands this
 * ViewModel, the callback and the request parameters to a suspend function in viewModelScope.
 */
package com.galnera.hlife.login.vm

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.login.async.registerUserSuspendLambda
import app.login.net.LoginRepository
import com.component.core.log.KLog
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.OnDataCallback
import com.component.uibase.BaseViewModel
import kotlinx.coroutines.launch

class SetUserInfoViewModel : BaseViewModel() {
    // 性别
    var customerSex = 0 // 0 为未选
    var userType = 0 // 身份
    var buttonEnabled = ObservableField(false)
    var selectSchool = ObservableField("") // 所选的学校
    var selectSchoolTime = ObservableField("")
    var userName = ObservableField("") // 用户姓名
    var selectPhotoPath = "" // 所选头像的本地路径
    var photoUrl = "" // 已上传头像的地址


    // 仓库
    val repository by lazy { LoginRepository() }

    val buttonEnableChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(
            sender: Observable?,
            propertyId: Int
        ) {
            updateButtonEnabled()
        }
    }

    init {
        selectSchool.addOnPropertyChangedCallback(buttonEnableChangedCallback)
        selectSchoolTime.addOnPropertyChangedCallback(buttonEnableChangedCallback)
        userName.addOnPropertyChangedCallback(buttonEnableChangedCallback)
    }

    fun updateButtonEnabled() {
        KLog.i(
            "login_log",
            TAG + "->initData() selectSchool=" + selectSchool.get() + " selectSchoolTime=" + selectSchoolTime.get() + " userName=" + userName.get() + " customerSex=" + customerSex
        )
        // True only when all three strings are non-null and non-empty and a sex is chosen; for
        // example, name, school and time set but customerSex 0 gives false.
        buttonEnabled.set(
            !selectSchool.get().isNullOrEmpty() && !selectSchoolTime.get().isNullOrEmpty() && !userName.get().isNullOrEmpty() && customerSex != 0
        )
    }

    /**
     * Uploads the chosen avatar if it has no URL yet, then sends the registration.
     */
    fun registerUser(param: ApiRequestParam, callback: OnDataCallback<String>) {
        viewModelScope.launch { registerUserSuspendLambda(this@SetUserInfoViewModel, callback, param) }
    }

    override fun onCleared() {
        super.onCleared()
    }
}
