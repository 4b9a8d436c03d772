package com.galnera.hlife.main.vm

import androidx.databinding.ObservableField
import app.pay.rank.PayRepository
import com.galnera.hlife.login.bean.UserBean
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.BaseViewModel

class OrderConsumeViewModel : BaseViewModel() {
    var text = ObservableField("")
    /**
     * The stored user is read from DataSaveManager only on first access, not at construction.
     */
    private val userLazy = lazy {
        DataSaveManager.get("USER_DATA", UserBean::class.java, null)
    }

    private val repositoryLazy = lazy { PayRepository() }
}
