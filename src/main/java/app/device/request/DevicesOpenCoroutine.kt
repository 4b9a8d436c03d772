/*
 * Suspending request that asks the server to open a drinking device for the current user, sending
 * the user's customer id, name, phone and area id plus the device code.
 */
package app.device.request

import app.main.net.DevicesOpen
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.function.data.DeviceBean
import com.galnera.hlife.function.vm.DrinkDeviceViewModel
import com.component.network.entity.success

internal suspend fun DrinkDeviceViewModel.devicesOpen(
    deviceBean: DeviceBean?,
    onDataCallback: OnDataCallback<Any?>,
) {
    val params = ApiRequestParam()
        .addParam("customerId", user.value?.customerId)
        .addParam("customerName", user.value?.customerName)
        .addParam("customerPhone", user.value?.customerPhone)
        .addParam("areaId", user.value?.areaId)
        .addParam("deviceNo", deviceBean?.code)
    val response = deviceApi.value.executeHttp(DevicesOpen(deviceApi.value, params))
    if (response.success()) {
        // Success passes null instead of the response body; a failure falls back to code 0 and an
        // empty message when the response has neither.
        onDataCallback.onSuccess(null)
    } else {
        onDataCallback.onFail(response.code ?: 0, response.message ?: "")
    }
}
