/*
 * Loads recharge orders for a device type through the view model's API and hands them to a
 * callback. Any successful result reports a list, which is empty when the body is null, an empty
 * Map, not a Map, or lacks a "data" List. A non-success result goes to onFail.
 */
package app.pay.order

import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.pay.data.RechargeOrderListBean
import com.galnera.hlife.pay.vm.OrderListViewModel
import com.component.network.entity.success

suspend fun OrderListViewModel.rechargeOrdersCoroutine(
    deviceType: Int?,
    callback: OnDataCallback<List<RechargeOrderListBean>>
) {
    val result = apiLazy.value.rechargeOrders(deviceType)
    when (result.success()) {
        true -> {
            when (result.body) {
                null -> callback.onSuccess(arrayListOf())
                else -> {
                    // An empty Map returns early. A non-Map body makes this null and continues to
                    // the lookup below.
                    when ((result.body as? Map<*, *>)?.isEmpty()) {
                        true -> callback.onSuccess(arrayListOf())
                        else -> {
                            // The elements are not type-checked; only the "data" value being a
                            // List is.
                            @Suppress("UNCHECKED_CAST")
                            val data: List<RechargeOrderListBean>? =
                                (result.body as? Map<*, *>)?.get("data") as? List<RechargeOrderListBean>
                            // A missing or empty list becomes a new empty list.
                            when (data == null || data.isEmpty()) {
                                true -> callback.onSuccess(arrayListOf())
                                else -> callback.onSuccess(data)
                            }
                        }
                    }
                }
            }
        }

        else -> callback.onFail(result.code ?: 0, result.message ?: "")
    }
}
