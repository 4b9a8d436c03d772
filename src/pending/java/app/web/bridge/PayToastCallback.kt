package app.web.bridge

import com.galnera.hlife.common.net.OnDataCallback
import com.component.uibase.utils.toast

/**
 * 支付结果 toast 回调
 */
class PayToastCallback : OnDataCallback<Any?> {
    /**
     * Only shows a toast. The response and the failure code and message are ignored.
     */
    override fun onSuccess(`object`: Any?) {
        toast("支付成功")
    }

    override fun onFail(code: Int, msg: String) {
        toast("支付失败")
    }
}
