/*
 * A view model that exposes a lazy PayRepository and the stored user record under "USER_DATA".
 * getUserData returns the cached read.
 */
package com.galnera.hlife.main.vm

import app.pay.rank.PayRepository
import com.galnera.hlife.login.bean.UserBean
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.BaseViewModel

class FirstRechargeViewModel : BaseViewModel() {

    val rechargeRepository by lazy { PayRepository() }

    /**
     * Read from DataSaveManager once on first access and kept afterwards, so later changes to the
     * stored user are not seen.
     */
    private val userBean by lazy {
        DataSaveManager.get<UserBean>("USER_DATA", UserBean::class.java, null)
    }

    fun getUserData(): UserBean? {
        return userBean
    }

    override fun onCleared() {
        super.onCleared()
    }
}
