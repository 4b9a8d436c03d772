/*
 * Keeps observable close and order-id fields plus a StateLiveData, and loads consume and recharge
 * orders through coroutine functions that report to the given callbacks. getConsumeOrders starts
 * its own job in viewModelScope, so the job ends with the ViewModel. getRechargeOrderList is
 * suspend, so the caller's scope runs it.
 */
package com.galnera.hlife.pay.vm

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope

import app.pay.order.consumeOrdersCoroutine
import app.pay.order.rechargeOrdersCoroutine
import app.pay.rank.PayRepository
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.pay.data.ConsumeOrderListBean
import com.galnera.hlife.pay.data.RechargeOrderListBean

import com.component.network.observer.StateLiveData
import com.component.uibase.BaseViewModel
import kotlinx.coroutines.launch

class OrderListViewModel : BaseViewModel() {
    val isCloseLiveData = ObservableField(false)
    val orderIdLiveData = ObservableField("")

    val finishResponseLiveData = StateLiveData<Any>()
    /**
     * This is a Lazy, so PayRepository is built only when value is first read.
     */
    val apiLazy = lazy {
        PayRepository()
    }

    /**
     * 消费订单；lastOrderId 为 null 时取第一页
     */
    fun getConsumeOrders(lastOrderId: Long?, callback: OnDataCallback<List<ConsumeOrderListBean>>) {
        viewModelScope.launch { consumeOrdersCoroutine(lastOrderId, callback) }
    }

    /**
     * 充值订单，按页码
     */
    suspend fun getRechargeOrderList(page: Int?, callback: OnDataCallback<List<RechargeOrderListBean>>) {
        rechargeOrdersCoroutine(page, callback)
    }

    override fun onCleared() {
        super.onCleared()
    }
}
