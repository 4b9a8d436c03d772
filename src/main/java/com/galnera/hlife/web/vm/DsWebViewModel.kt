/*
 * Holds a LoginRepository and the user read from DataSaveManager under the USER_DATA key, each
 * built lazily on first access and then kept for the view model's life.
 */
package com.galnera.hlife.web.vm

import androidx.databinding.ObservableField
import app.login.net.LoginRepository
import com.galnera.hlife.login.bean.UserBean
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.BaseViewModel

class DsWebViewModel : BaseViewModel() {

    init {
        ObservableField("")
        ObservableField("")
        ObservableField("")
        ObservableField("")
        ObservableField("")
    }

    val helperLazy by lazy { LoginRepository() }

    val userLazy by lazy { DataSaveManager.get("USER_DATA", UserBean::class.java, null) as UserBean? }

    override fun onCleared() {
        super.onCleared()

    }

}
