/*
 * Backs the recharge screen. getUserBalance loads balances from PayRepository and spreads them
 * across six observable fields by money type. The rank list, order creation and payment result
 * queries each launch a coroutine that hands this view model and the caller's callback to a
 * dedicated job class. The user and the repository are created lazily on first read. Every request
 * runs in viewModelScope, so it stops when the view model is cleared.
 */
package com.galnera.hlife.main.vm

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.viewmodel.coroutine.RechargeOrderDetailJob
import app.viewmodel.coroutine.RechargeOrderSubmit
import app.viewmodel.coroutine.RechargeRankFetch
import app.pay.rank.PayRepository
import com.galnera.hlife.R
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.constant.MoneyEnum
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.pay.data.PayOrderData
import com.galnera.hlife.pay.data.PayOrderQueryResult
import com.galnera.hlife.pay.data.RechargeRankData
import com.galnera.hlife.pay.data.UserBalanceBean
import com.component.network.entity.success
import com.component.network.observer.StateLiveData
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.BaseViewModel
import com.component.uibase.utils.resString
import kotlinx.coroutines.launch

class RechargeViewModel : BaseViewModel() {

    var aiMiBalance = ObservableField("")
    var commonBeansBalance = ObservableField("")
    var laundryBeansBalance = ObservableField("")
    var drinkingBeansBalance = ObservableField("")
    var blowBeansBalance = ObservableField("")
    var bathBeansBalance = ObservableField("")

    /**
     * Read once from the "USER_DATA" entry and cached, so a user saved later is not seen by this
     * instance.
     */
    private val userData: UserBean? by lazy {
        DataSaveManager.get("USER_DATA", UserBean::class.java, null)
    }

    /**
     * 当前用户
     */
    fun getUser(): UserBean? {
        return userData
    }

    /**
     * Repository
     */
    val repository: PayRepository by lazy { PayRepository() }

    var balance = StateLiveData<Map<String, String>>()

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * 获取用户余额
     *
     */
    fun getUserBalance() {
        viewModelScope.launch {
            repository.mineBalance().also {
                // 请求处理
                if (it.success()) {
                    // 判空处理
                    if (it.body == null) {
                        // A successful response without a body leaves all six balance fields at
                        // their previous values.
                        return@launch
                    }

                    // The body must be a non-empty map; a body of another type casts to null and
                    // also ends here.
                    if ((it.body as? Map<String, Any?>).isNullOrEmpty()) {
                        return@launch
                    }

                    // The list under "data" is cast unchecked, so element types are not verified
                    // until each item is read in the loop.
                    val setList: List<UserBalanceBean>? =
                        (it.body as? Map<String, Any?>)?.get("data") as? List<UserBalanceBean>

                    // 判空处理
                    if (setList.isNullOrEmpty()) {
                        return@launch
                    }

                    // Each item updates the field matching its moneyType, and unknown types are
                    // skipped. If two items share a type, say two laundry entries, the later
                    // moneyStr is what remains.
                    for (item in setList) {
                        if (item.moneyType == MoneyEnum.AI_MI.type) {
                            aiMiBalance.set(item.moneyStr)
                        } else if (item.moneyType == MoneyEnum.COMMON_BEANS.type) {
                            commonBeansBalance.set(item.moneyStr)
                        } else if (item.moneyType == MoneyEnum.LAUNDRY_BEANS.type) {//洗衣
                            laundryBeansBalance.set(item.moneyStr)
                        } else if (item.moneyType == MoneyEnum.DRINKING_BEANS.type) {//饮水
                            drinkingBeansBalance.set(item.moneyStr)
                        } else if (item.moneyType == MoneyEnum.BLOW_BEANS.type) {//吹风
                            blowBeansBalance.set(item.moneyStr)
                        } else if (item.moneyType == MoneyEnum.BATH_BEANS.type) {//洗浴
                            bathBeansBalance.set(item.moneyStr)
                        }
                    }
                } else {
                    // A failed response with no message falls back to the generic http_failed
                    // string.
                    if (it.message.isNullOrEmpty()) {
                        showToast(resString(R.string.http_failed))
                        return@launch
                    }

                    showToast(it.message)
                }
            }
        }
    }

    /**
     * 充值档位
     */
    fun getRankList(callback: OnDataCallback<List<RechargeRankData>?>) {
        // The callback is handed to RechargeRankFetch, which decides when it is called.
        viewModelScope.launch { RechargeRankFetch(this@RechargeViewModel, callback).fetch() }
    }

    /**
     * 创建充值订单
     */
    fun rechargeOrder(payChannel: Int, rechargeRank: RechargeRankData, callback: OnDataCallback<PayOrderData?>) {
        viewModelScope.launch { RechargeOrderSubmit(this@RechargeViewModel, payChannel, rechargeRank, callback).fetch() }
    }

    /**
     * 查询充值订单支付结果
     */
    fun getPayQueryResult(orderNo: String?, callback: OnDataCallback<PayOrderQueryResult?>) {
        // orderNo may be null; it is passed unchanged to RechargeOrderDetailJob.
        viewModelScope.launch { RechargeOrderDetailJob(this@RechargeViewModel, orderNo, callback).execute() }
    }
}
