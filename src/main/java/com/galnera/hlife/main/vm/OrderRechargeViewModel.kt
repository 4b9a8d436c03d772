/*
 * Holds the text fields a recharge order detail screen binds to, and fetches the order through
 * RechargeOrderDetailTask, which receives this view model along with the order number and the
 * callback.
 */
package com.galnera.hlife.main.vm

import androidx.databinding.ObservableField
import app.viewmodel.coroutine.RechargeOrderDetailTask
import app.pay.rank.PayRepository
import com.galnera.hlife.login.bean.UserBean
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.BaseViewModel

class OrderRechargeViewModel : BaseViewModel() {
    var headerName = ObservableField("")
    var actualAmount = ObservableField("")
    var orderStatus = ObservableField("")
    var itemName = ObservableField("")
    var merchant = ObservableField("")
    var payTime = ObservableField("")
    var payChannel = ObservableField("")
    var tradeNo = ObservableField("")
    var orderNum = ObservableField("")
    /**
     * Loaded lazily from the "USER_DATA" entry on first access; null when no user is stored.
     */
    private val userLazy = lazy {
        DataSaveManager.get("USER_DATA", UserBean::class.java, null)
    }

    val repositoryLazy = lazy { PayRepository() }

    /**
     * 充值订单详情；callback 收到 true 表示失败或无数据
     */
    suspend fun getRechargeOrderInfo(orderNo: String?, callback: (Boolean) -> Unit) {
        // The task runs inside the caller's coroutine, so the scope the caller chooses also
        // decides when the task is cancelled.
        RechargeOrderDetailTask(this, orderNo, callback).execute()
    }
}
