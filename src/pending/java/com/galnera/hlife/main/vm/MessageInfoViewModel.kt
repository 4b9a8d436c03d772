package com.galnera.hlife.main.vm

import androidx.databinding.ObservableField
import app.main.net.MainRepository
import com.galnera.hlife.login.bean.UserBean
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.BaseViewModel

class MessageInfoViewModel : BaseViewModel() {
    val title = ObservableField<String>("")
    private val user = lazy { DataSaveManager.get("USER_DATA", UserBean::class.java, null) }
    /**
     * Loads the saved user once, on first read, and returns that same value after. It may be null.
     */
    val uiUser
        get() = user.value
    val serviceLazy = lazy { MainRepository() }
    val service by serviceLazy


    override fun onCleared() {
        super.onCleared()
    }
}
