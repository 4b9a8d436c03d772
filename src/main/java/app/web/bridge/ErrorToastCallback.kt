package app.web.bridge

import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.OnDataCallback
import com.component.uibase.utils.toast
import com.google.gson.Gson
import wendu.dsbridge.CompletionHandler

/**
 * 错误提示 toast 回调; a failure also answers the paying page {"result":0} through handler.
 */
class ErrorToastCallback(private val handler: CompletionHandler<String>? = null) : OnDataCallback<Any?> {
    /**
     * Success is silent. Only a failure shows its message.
     */
    override fun onSuccess(`object`: Any?) {
    }

    override fun onFail(code: Int, msg: String) {
        toast(msg)
        handler?.complete(Gson().toJson(ApiRequestParam().addParam("result", 0).getParamJson()))
    }
}
