/*
 * Reports an ApiResponse to the callback: onSuccess with the body, otherwise onFail.
 */
package app.login.async

import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.login.bean.UserBean
import com.component.network.entity.ApiResponse
import com.component.network.entity.success

class AreaChangeResultCoroutine(private val cr: ApiResponse<UserBean>, private val callback: OnDataCallback<UserBean>) {
    suspend fun run() {
        val data = cr.body
        if (cr.success() && data != null) {
            callback.onSuccess(data)
        } else {
            // Also reached when success() holds but the body is null; a missing code becomes 0 and
            // a missing message an empty string.
            callback.onFail(cr.code ?: 0, cr.message ?: "")
        }
    }
}
