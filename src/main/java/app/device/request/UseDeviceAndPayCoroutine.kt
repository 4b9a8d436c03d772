/*
 * Two-step laundry checkout: it creates an order for the device and the chosen model services,
 * then pays that order by its code. Any failed step reports through the callback and stops, so
 * payment runs only after a usable order code exists.
 */
package app.device.request

import android.text.TextUtils
import app.main.net.LaundryOrderCreate
import app.main.net.LaundryOrderPay
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.function.data.LaundryCreateOrderBean
import com.galnera.hlife.function.vm.LaundryInfoViewModel
import com.component.network.entity.success

internal suspend fun LaundryInfoViewModel.useDeviceAndPay(
    deviceCode: String,
    payType: Int?,
    modelServiceIds: List<Int>,
    onDataCallback: OnDataCallback<Any?>,
) {
    val repository = LaundryInfoViewModel.getRepository(this)
    val user = LaundryInfoViewModel.getUser(this)
    val parameter = ApiRequestParam().addParam("customerId", user?.customerId)
        .addParam("areaId", user?.areaId)
        .addParam("deviceCode", deviceCode)
        .addParam("customerName", user?.customerName)
        .addParam("customerPhone", user?.customerPhone)
        .addParam("payType", payType)
        .addParam("orderType", 1)
        .addParam("modelServiceIds", modelServiceIds)
    val createOrderResponse = repository.executeHttp(LaundryOrderCreate(repository, parameter))
    // A failed create keeps the server's code and message, defaulting to 0 and an empty message
    // when they are absent.
    if (!createOrderResponse.success()) {
        onDataCallback.onFail(createOrderResponse.code ?: 0, createOrderResponse.message ?: "")
        return
    }
    // A successful response with no body still counts as a failure, reported with code 0 and a
    // fixed message.
    if (createOrderResponse.body == null) {
        onDataCallback.onFail(0, "订单创建失败，请稍后重试")
        return
    }
    val orderCreateBean = createOrderResponse.body as LaundryCreateOrderBean?
    val orderCode: String = orderCreateBean?.orderCode.orEmpty()
    // The orEmpty call above turns a null order code into an empty string, so both cases end here
    // with the same code 0 failure.
    if (TextUtils.isEmpty(orderCode)) {
        onDataCallback.onFail(0, "订单创建失败，请稍后重试")
        return
    }
    // The pay result alone decides the outcome; success passes null rather than the body.
    val payResponse = repository.executeHttp(LaundryOrderPay(repository, orderCode))
    if (payResponse.success()) {
        onDataCallback.onSuccess(null)
    } else {
        onDataCallback.onFail(payResponse.code ?: 0, payResponse.message ?: "")
    }
}
