/*
 * Looks up a drink device by code for DrinkUsedFragment. The request runs through
 * DrinkInquireDeferred on Dispatchers.IO. Once the request returns, the fragment's loading and
 * scanning state are reset before the outcome is shown as a toast or by opening
 * DrinkDeviceActivity.
 */
package app.device.callback

import com.galnera.hlife.R
import com.galnera.hlife.function.data.DeviceBean
import com.galnera.hlife.function.ui.DrinkDeviceActivity
import com.galnera.hlife.function.ui.DrinkUsedFragment
import com.component.core.log.KLog
import com.component.network.entity.success
import com.component.uibase.utils.resString
import com.component.uibase.utils.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive

/**
 * Looks up a drink device by its code on the IO dispatcher and opens it when found.
 */
class DrinkInquireCoroutine(
    private val fragment: DrinkUsedFragment,
    private val deviceCode: String,
) {
    suspend fun invoke(scope: CoroutineScope) {
        // Awaiting right after async gives no parallel work; it only moves the network call onto
        // IO while invoke suspends.
        val deferred = scope.async(Dispatchers.IO) { DrinkInquireDeferred(fragment, deviceCode).invoke() }
        val data = deferred.await()
        // Throws CancellationException if the scope was cancelled during the request, so no UI
        // below is touched after cancellation.
        scope.ensureActive()
        fragment.dismissLoading()
        // Reset on success and failure alike, before the result is examined.
        fragment.isScanning = false
        if (data.success()) {
            KLog.d("home_log", "DrinkUsedFragment->inquireDevice() data=${data.body}")
            if (data.body != null) {
                // A body whose code is null or empty counts as not found, the same as a null body.
                if ((data.body as DeviceBean?)?.code.isNullOrEmpty()) {
                    "未查询到设备信息".toast()
                } else {
                    DrinkDeviceActivity.start(fragment.context, data.body as DeviceBean)
                }
            } else {
                "未查询到设备信息".toast()
            }
        } else {
            "查询设备失败，${data.message ?: resString(R.string.net_work_error)}".toast()
        }
    }
}
