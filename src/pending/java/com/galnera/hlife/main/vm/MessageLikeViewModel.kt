package com.galnera.hlife.main.vm

import androidx.databinding.ObservableField
import app.main.net.MainRepository
import com.galnera.hlife.login.bean.UserBean
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.BaseViewModel

class MessageLikeViewModel : BaseViewModel() {

    val content = ObservableField<String>("")


    /**
     * Read from storage on first access of user, not at construction; null when no user is saved.
     */
    val userLazy = lazy {
        DataSaveManager.get(
            "USER_DATA", UserBean::class.java, null
        ) as UserBean?
    }

    val user by userLazy

    val repositoryLazy = lazy { MainRepository() }
    val repository by repositoryLazy


    override fun onCleared() {
        super.onCleared()
    }
}
