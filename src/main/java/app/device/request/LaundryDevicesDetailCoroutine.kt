/*
 * Suspending request that loads a laundry device's detail by its code, scoped to the current
 * user's customer and area ids, and forwards the body on success or the code and message on
 * failure.
 */
package app.device.request

import app.main.net.LaundryDevicesDetail
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.function.data.LaundryDeviceDetailBean
import com.galnera.hlife.function.vm.LaundryInfoViewModel
import com.component.network.entity.success

internal suspend fun LaundryInfoViewModel.laundryDevicesDetail(
    deviceCode: String,
    onDataCallback: OnDataCallback<LaundryDeviceDetailBean?>,
) {
    // The repository and user come from static accessors that take the view model itself.
    val repository = LaundryInfoViewModel.getRepository(this)
    val user = LaundryInfoViewModel.getUser(this)
    val response = repository.executeHttp(
        LaundryDevicesDetail(repository, user?.customerId, user?.areaId, deviceCode)
    )
    if (response.success()) {
        onDataCallback.onSuccess(response.body)
    } else {
        onDataCallback.onFail(response.code ?: 0, response.message ?: "")
    }
}
