/*
 * Holds view state: an observable flag that starts false, a lazily created MainRepository, and the
 * saved UserBean, read once on first access under USER_DATA.
 */
package com.galnera.hlife.photo.vm

import androidx.databinding.ObservableBoolean
import app.main.net.MainRepository
import com.galnera.hlife.login.bean.UserBean
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.BaseViewModel

class PhotoViewModel : BaseViewModel() {
    val observableFlag = ObservableBoolean(false)

    val photoRepository by lazy { MainRepository() }

    val currentUser by lazy {
        DataSaveManager.get("USER_DATA", UserBean::class.java, null)
    }

    override fun onCleared() {
        super.onCleared()
    }
}
