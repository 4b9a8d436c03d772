/*
 * Loads a recharge order's detail and copies its fields into the view model's observable
 * properties. It signals the caller through a Boolean callback; a failed request also shows a
 * toast.
 */
package app.viewmodel.coroutine

import com.galnera.hlife.R
import com.galnera.hlife.main.vm.OrderRechargeViewModel
import com.galnera.hlife.pay.data.RechargeOrderInfoBean
import com.component.network.entity.success
import com.component.uibase.utils.resString

class RechargeOrderDetailTask(
    private val model: OrderRechargeViewModel,
    private val orderNo: String?,
    private val callback: (Boolean) -> Unit  // 回调，true 表示失败或无数据
) {
    suspend fun execute() {
        val repository = model.repositoryLazy.value
        val result = repository.rechargeOrderDetail(orderNo)
        if (result.success()) {
            val body: RechargeOrderInfoBean? = result.body
            // A successful response with no body reports failure to the caller but shows no toast.
            if (body == null) {
                callback.invoke(true)
            } else {
                callback(false)
                // Both headerName and itemName are filled from body.itemName.
                model.headerName.set(body.itemName)
                model.actualAmount.set(body.actualAmount)
                model.orderStatus.set(body.orderStatus)
                model.itemName.set(body.itemName)
                model.merchant.set(body.merchant)
                model.payTime.set(body.payTime)
                model.payChannel.set(body.payChannel)
                model.tradeNo.set(body.tradeNo)
                model.orderNum.set(body.orderNum)
            }
        } else {
            callback(true)
            // A null or empty server message falls back to the generic common_fail string.
            if (result.message.isNullOrEmpty()) {
                model.showToast(resString(R.string.common_fail))
            } else {
                model.showToast(result.message)
            }
        }
    }
}
