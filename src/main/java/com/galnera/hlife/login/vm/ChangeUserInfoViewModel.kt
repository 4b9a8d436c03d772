/*
 * Backs a profile-editing screen. Six observable strings hold the editable nickname, birthday,
 * address, school, major and grade, and the stored user record is read lazily from the key-value
 * store under "USER_DATA". changeUserinfo sends an ApiRequestParam through the repository inside
 * viewModelScope and reports the outcome on the main thread.
 */
package com.galnera.hlife.login.vm

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.login.net.ChangeUserinfoCoroutine
import app.login.net.LoginRepository
import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.login.bean.UserBean
import com.component.network.entity.success
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.BaseViewModel
import com.component.uibase.utils.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChangeUserInfoViewModel : BaseViewModel() {
    // 用户信息
    var nickname = ObservableField("") // 昵称
    var birthday = ObservableField("") // 生日
    var address = ObservableField("") // 地址
    var school = ObservableField("") // 学校
    var major = ObservableField("") // 专业
    var grade = ObservableField("") // 年级

    // 仓库
    val repository by lazy { LoginRepository() }

    // 用户数据
    val userBean by lazy(LazyThreadSafetyMode.NONE) {
        // LazyThreadSafetyMode.NONE skips locking, so the first read must not race across threads;
        // the lookup runs once and later reads reuse its result.
        DataSaveManager.get("USER_DATA", UserBean::class.java, null)
    }

    /**
     * 修改用户信息
     * @param apiRequestParam
     * @param onDataCallback
     */
    fun changeUserinfo(apiRequestParam: ApiRequestParam, onDataCallback: () -> Unit) {
        viewModelScope.launch {
            // also binds the response to it, so the success test and the failure message read the
            // same result.
            repository.executeHttp(ChangeUserinfoCoroutine(repository, apiRequestParam)).also {
                if (it.success()) { // 修改成功
                    withContext(Dispatchers.Main) {
                        toast("修改成功")
                        // The caller's callback runs only after a successful response, never on
                        // failure.
                        onDataCallback.invoke()
                    }
                } else { // 修改失败
                    withContext(Dispatchers.Main) {
                        toast(it.message, R.string.request_failed)
                    }
                }
            }
        }
    }


    override fun onCleared() {
        super.onCleared()
    }
}
