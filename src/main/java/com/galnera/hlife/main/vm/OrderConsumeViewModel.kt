/*
 * Fetches consumption order details on request, passing this view model, the order id and the
 * caller's callback to ConsumeOrderDetailTask.
 */
package com.galnera.hlife.main.vm

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.viewmodel.coroutine.ConsumeOrderDetailTask
import app.pay.rank.PayRepository
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.pay.data.ConsumeOrderInfoBean
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.BaseViewModel
import kotlinx.coroutines.launch

class OrderConsumeViewModel : BaseViewModel() {
    var text = ObservableField("")
    /**
     * Read from storage under the "USER_DATA" key on first access, then cached; null if nothing is
     * saved.
     */
    private val userLazy = lazy {
        DataSaveManager.get("USER_DATA", UserBean::class.java, null)
    }

    val repositoryLazy = lazy { PayRepository() }

    /**
     * 消费订单详情
     */
    fun getOrderInfo(orderId: Long?, callback: (ConsumeOrderInfoBean?) -> Unit) {
        // Running in viewModelScope ties the request to this view model, so clearing the view
        // model cancels the task.
        viewModelScope.launch { ConsumeOrderDetailTask(this@OrderConsumeViewModel, orderId, callback).execute() }
    }
}
