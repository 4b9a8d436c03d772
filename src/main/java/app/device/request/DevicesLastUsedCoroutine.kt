/*
 * Suspending request for a DrinkUsedViewModel that fetches the last-used devices for the current
 * user's customer and area ids, then reports either the body or the failure code and message to
 * the given callback.
 */
package app.device.request

import app.main.net.DevicesLastUsedLambda
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.function.data.DevicesLastUsedListBean
import com.galnera.hlife.function.vm.DrinkUsedViewModel
import com.component.network.entity.success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal suspend fun DrinkUsedViewModel.loadDevicesLastUsed(
    scope: CoroutineScope,
    onDataCallback: OnDataCallback<DevicesLastUsedListBean?>,
) {
    val response = deviceApi.value.executeHttp(
        (DevicesLastUsedLambda(deviceApi.value, getUser()?.customerId, getUser()?.areaId))
    )
    // This throws if the scope was cancelled while the request ran, so no callback fires after
    // cancellation.
    scope.ensureActive()
    if (response.success()) {
        onDataCallback.onSuccess(response.body)
    } else {
        onDataCallback.onFail(response.code ?: 0, response.message ?: "")
    }
}
