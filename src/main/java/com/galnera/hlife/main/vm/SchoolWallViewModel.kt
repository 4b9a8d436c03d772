/*
 * Exposes two values that are created on first read of each holder's value: a MainRepository, and
 * the UserBean stored under USER_DATA. The user is read only once, so later changes to the stored
 * record are not seen through userHolder.
 */
package com.galnera.hlife.main.vm

import androidx.databinding.ObservableField
import app.main.net.MainRepository
import com.galnera.hlife.login.bean.UserBean
import com.component.network.observer.StateLiveData
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.BaseViewModel
import kotlin.LazyThreadSafetyMode

class SchoolWallViewModel : BaseViewModel() {
    init {
        ObservableField(false)
        ObservableField("")
        StateLiveData<Any>()
    }

    val serviceHolder = lazy(LazyThreadSafetyMode.NONE) { MainRepository() }
    val userHolder = lazy(LazyThreadSafetyMode.NONE) {
        DataSaveManager.get(
            "USER_DATA",
            UserBean::class.java,
            null
        )
    }

    override fun onCleared() {
        super.onCleared()
    }
}
