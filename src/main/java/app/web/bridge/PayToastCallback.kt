package app.web.bridge

import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.OnDataCallback
import com.component.uibase.utils.toast
import com.google.gson.Gson
import wendu.dsbridge.CompletionHandler

/**
 * 支付结果 toast 回调; the paying page gets {"result":1} or {"result":0} through handler.
 */
class PayToastCallback(private val handler: CompletionHandler<String>? = null) : OnDataCallback<Any?> {
    /**
     * Shows a toast. The response and the failure code and message are ignored.
     */
    override fun onSuccess(`object`: Any?) {
        toast("支付成功")
        handler?.complete(Gson().toJson(ApiRequestParam().addParam("result", 1).getParamJson()))
    }

    override fun onFail(code: Int, msg: String) {
        toast("支付失败")
        handler?.complete(Gson().toJson(ApiRequestParam().addParam("result", 0).getParamJson()))
    }
}
