/*
 * Holds an input text field and lazily loads two values: the user saved under USER_DATA and a
 * MainRepository. The companion's getUser and getRepository are the only shown readers of those
 * lazy values. Every call after the first returns the same instance.
 */
package com.galnera.hlife.function.vm

import androidx.databinding.ObservableField
import app.main.net.MainRepository
import com.galnera.hlife.login.bean.UserBean
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.BaseViewModel

class LaundryInfoViewModel : BaseViewModel() {

    companion object {
        fun getRepository(model: LaundryInfoViewModel): MainRepository {
            return model.repositoryLazy.value
        }
        fun getUser(model: LaundryInfoViewModel): UserBean? {
            return model.userLazy.value
        }
    }
    private val displayText = ObservableField("")
    var inputText  = ObservableField("")
    private val userLazy = lazy {
        DataSaveManager.get<UserBean>("USER_DATA")
    }
    private val repositoryLazy = lazy {
        MainRepository()
    }


    override fun onCleared() {
        super.onCleared()
    }
}
