/*
 * Wraps the app's ApiService for balance, first-recharge rank config, order submit and query, and
 * consume and recharge history. Every call runs through BaseRepository.executeHttp. The service
 * and the stored user are each resolved lazily on first use and then kept for the repository's
 * lifetime.
 */
package app.pay.rank

import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.ApiService
import com.galnera.hlife.common.net.RetrofitClient
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.pay.data.PayOrderData
import com.component.network.base.BaseRepository
import com.component.network.entity.ApiResponse
import com.component.storage.mmkv.DataSaveManager

class PayRepository : BaseRepository() {

    private val apiServiceLazy = lazy { RetrofitClient.service }

    // Logged-in user as stored locally; its customer id is sent with order list requests
    private val userBeanLazy = lazy { DataSaveManager.get("USER_DATA", UserBean::class.java, null) as UserBean? }

    fun service(): ApiService = apiServiceLazy.value

    suspend fun mineBalance() = executeHttp { service().mineBalance() }

    suspend fun firstRechargeRankConfig() = executeHttp { service().firstRechargeRankConfig() }

    suspend fun orderSubmit(param: ApiRequestParam): ApiResponse<PayOrderData> = executeHttp { service().orderSubmit(param.getParamJson()) }

    suspend fun orderQuery(param: ApiRequestParam) = executeHttp { service().orderQuery(param.getParamJson()) }


    /**
     * Because the user is cached by lazy, a login change after the first read is not seen. With no
     * stored user, customer id 0 is sent. The id is passed through as given, even when null, along
     * with a fixed 20.
     */
    suspend fun consumeOrders(id: Long?) =
        executeHttp { service().consumeOrders(id, userBeanLazy.value?.customerId ?: 0L, 20) }

    suspend fun rechargeOrders(id: Int?) =
        executeHttp { service().rechargeOrders(id, userBeanLazy.value?.customerId ?: 0L, 20) }

    suspend fun consumeOrderDetail(id: Long?) = executeHttp { service().consumeOrderDetail(id) }

    suspend fun rechargeOrderDetail(id: String?) = executeHttp { service().rechargeOrderDetail(id) }

}
