/*
 * Draws a CODE128 barcode of the user's id-bar value into an ImageView and reports the result
 * through callback. The value comes from the cached user, or when refresh is true it is fetched
 * and saved back under USER_DATA, and its tail is then replaced by csn. The fetch and the bitmap
 * build run on Dispatchers.IO. Setting the image and the callback run in the caller's context, so
 * call this from the main thread. barCodeManager, not the receiver, supplies the user and the
 * fetch.
 */
package app.home.jump

import android.widget.ImageView
import com.galnera.hlife.common.net.OnDataCallback
import com.component.core.log.KLog
import com.component.storage.mmkv.DataSaveManager
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScanBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope

suspend fun IdBarLoader.refreshBarCode(
    refresh: Boolean,
    barCodeManager: IdBarLoader,
    csn: String,
    imageView: ImageView,
    callback: OnDataCallback<String>
) {
    coroutineScope {
        val bitmap = async(Dispatchers.IO) {
            val data = if (refresh.not()) {
                KLog.i(
                    "ServiceBarCodeManager",
                    "ServiceBarCodeManager->refreshBarCode() userData.idBar=${barCodeManager.userBean?.idBar}"
                )
                barCodeManager.userBean?.idBar
            } else {
                val idBar = barCodeManager.fetchIdBar()
                KLog.i(
                    "ServiceBarCodeManager",
                    "ServiceBarCodeManager->refreshBarCode() newId=${idBar}"
                )
                // An empty fetch result is not saved, so the stored idBar is left unchanged.
                if (idBar.isNotEmpty()) {
                    val userData = barCodeManager.userBean
                    if (userData != null) {
                        userData.idBar = idBar
                        DataSaveManager.put("USER_DATA", userData)
                    }
                }
                idBar
            }
            if (data.isNullOrEmpty()) {
                return@async null
            }
            // Example: data 12345678 with csn ab gives 123456ab. csn must be no longer than data,
            // otherwise substring throws.
            val sn = data.substring(0, data.length - csn.length) + csn
            val width = imageView.width
            val height = imageView.height
            // The bitmap takes the view's current width and height; build errors are printed and
            // become null, which leads to onFail.
            kotlin.runCatching {
                val option = HmsBuildBitmapOption.Creator().setBitmapMargin(1).create()
                ScanUtil.buildBitmap(
                    sn,
                    HmsScanBase.CODE128_SCAN_TYPE,
                    width,
                    height,
                    option
                )
            }.onFailure { it.printStackTrace() }.getOrNull()
        }.await()
        // Cancels any child jobs still left in this scope; the async has already finished at
        // await.
        coroutineContext.cancelChildren()
        if (bitmap == null) {
            callback.onFail(0, "")
        } else {
            imageView.setImageBitmap(bitmap)
            callback.onSuccess("")
        }
    }
}
