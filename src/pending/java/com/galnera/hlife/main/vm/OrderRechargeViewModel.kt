package com.galnera.hlife.main.vm

import androidx.databinding.ObservableField
import app.pay.rank.PayRepository
import com.galnera.hlife.login.bean.UserBean
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.BaseViewModel

class OrderRechargeViewModel : BaseViewModel() {
    /**
     * Every field starts as an empty string, so bound views show blank text until a value is set.
     */
    var amountText = ObservableField("")
    var orderNo = ObservableField("")
    var remark = ObservableField("")
    var couponText = ObservableField("")
    var phone = ObservableField("")
    var name = ObservableField("")
    var address = ObservableField("")
    var status = ObservableField("")
    var tip = ObservableField("")
    private val userLazy = lazy {
        DataSaveManager.get("USER_DATA", UserBean::class.java, null)
    }

    private val repositoryLazy = lazy { PayRepository() }
}
