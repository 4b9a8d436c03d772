package app.web.bridge

import com.galnera.hlife.common.net.OnDataCallback
import com.component.uibase.utils.toast

/**
 * 错误提示 toast 回调
 */
class ErrorToastCallback : OnDataCallback<Any?> {
    /**
     * Success is silent. Only a failure shows its message.
     */
    override fun onSuccess(`object`: Any?) {
    }

    override fun onFail(code: Int, msg: String) {
        toast(msg)
    }
}
