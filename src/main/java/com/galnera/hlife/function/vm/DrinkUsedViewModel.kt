/*
 * Gives callers a lazily built MainRepository and the saved user through getUser. The user is read
 * from "USER_DATA" on the first call, the same object is returned after that, and null comes back
 * if nothing is saved.
 */
package com.galnera.hlife.function.vm

import app.main.net.MainRepository
import com.galnera.hlife.login.bean.UserBean
import com.component.network.observer.StateLiveData
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.BaseViewModel
import kotlin.LazyThreadSafetyMode

class DrinkUsedViewModel : BaseViewModel() {

    private val result = StateLiveData<Any>()
    val deviceApi = lazy(LazyThreadSafetyMode.NONE) { MainRepository() }
    private val user = lazy(LazyThreadSafetyMode.NONE) {
        DataSaveManager.get("USER_DATA", UserBean::class.java, null)
    }
    fun getUser() = user.value

}
