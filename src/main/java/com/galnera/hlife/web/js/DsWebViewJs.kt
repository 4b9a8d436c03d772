/*
 * Lets a DSBridge web page call native features and lets native code call back into the page. Each
 * @JavascriptInterface method takes a JSON string from the page and a CompletionHandler. It parses
 * the string with Gson, then either answers through the handler or hands the work to native
 * screens, payment channels, analytics or permission flows. The host sets activityProvider,
 * webViewProvider, uploadHelperProvider and backHandlerProvider, and methods read them only when
 * called, so a provider that is unset or returns null leaves the calls that need it doing nothing.
 * Bridge calls arrive on a WebView background thread, so UI work is launched on Dispatchers.Main
 * and the order request on Dispatchers.IO. The pay flow keeps the page's handler in payHandler so
 * that later channel callbacks answer that same page call.
 */
package com.galnera.hlife.web.js

import android.Manifest
import android.content.Intent
import android.webkit.JavascriptInterface
import app.analytics.AnalyticsTracker
import app.analytics.PageViewUpload
import app.device.DeviceIdUtil
import app.home.jump.JumpRouter
import app.pay.channel.AliPayContinuation
import app.pay.channel.WechatPayHandler
import app.pay.rank.PayRepository
import app.web.bridge.DownloadPermissionCallback
import app.web.bridge.ErrorToastCallback
import app.web.bridge.PayToastCallback
import app.web.bridge.RechargeDispatch
import app.web.bridge.StringMapTypeToken
import app.web.upload.PhotoPickPermissionCallback
import app.web.upload.WebPhotoUpload
import com.umeng.analytics.MobclickAgent
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.manager.ImageLoader
import com.galnera.hlife.function.ui.ScanActivity
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.data.ShareData
import com.galnera.hlife.main.dialog.ShareDialog
import com.galnera.hlife.pay.data.PayOrderData
import com.galnera.hlife.photo.data.PreviewPhotoData
import com.galnera.hlife.photo.ui.PhotoViewActivity
import com.galnera.hlife.publish.ui.PublishActivity
import com.galnera.hlife.view.PermissionHintDialog
import com.galnera.hlife.web.data.AddPostData
import com.galnera.hlife.web.data.DsEventData
import com.galnera.hlife.web.data.JsNotifyData
import com.galnera.hlife.web.data.JsPay
import com.galnera.hlife.web.event.PostsNotifyEvent
import com.galnera.hlife.web.view.DsWebView
import com.component.core.log.KLog
import com.component.core.utils.AppUtils
import com.component.core.utils.NetUtils
import com.component.core.utils.SystemUtils
import com.component.network.entity.success
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.BaseViewModel
import com.component.uibase.ContextManager
import com.component.uibase.UiBaseActivity
import com.component.uibase.view.showDialog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.permissionx.guolindev.PermissionX
import org.greenrobot.eventbus.EventBus
import wendu.dsbridge.CompletionHandler

class DsWebViewJs : BaseViewModel() {

    /** 提供页面 */
    var activityProvider:(() -> UiBaseActivity?)? = null

    /** 提供 DsWebVIew */
    var webViewProvider:(() -> DsWebView?)? = null

    /** 提供 扫描相关*/
    var scanData:String = ""

    /** 提供相册选择功能 */
    var uploadHelperProvider:(()-> WebPhotoUpload?)? = null

    /** 提供 页面返回功能*/
    var backHandlerProvider:(()->Unit)? = null

    /**
     * Only goBackSwitch writes this. It starts true, and a "back" value that is not a Boolean
     * resets it to true.
     */
    var backSwitch:Boolean = true

    /**
     * Read from DataSaveManager under "USER_DATA" on first use, then cached for this object's
     * life. Later saves are not seen, and getUserInfo changes this cached object in place.
     */
    private val userData by lazy {

        DataSaveManager.get( "USER_DATA", UserBean::class.java,null)
    }

    /**
     * Created only when recharge2 first submits an order.
     */
    private val payViewModel by lazy { PayRepository() }

    /** The page's handler of the last pay call: the pay callbacks answer it. */
    private var payHandler: CompletionHandler<String>? = null

    /**
     * May return null, so every caller here reads it with ?. and sends nulls or "null" onward.
     */
    fun getUserBean(): UserBean? {
        return userData
    }

    override fun onCleared() {
        super.onCleared()

    }

    /**
     * Gives Gson the generic Map type that a plain Class argument cannot carry. Gson fills such
     * maps with Double for JSON numbers, so readers cast to Number and call toInt.
     */
    class MapTypeToken : TypeToken<Map<String, Any?>>()

    class JumpToMapTypeToken : TypeToken<Map<String, Any?>>()

    @JavascriptInterface
    fun pay(data: Any?, handler: CompletionHandler<String>?) {
        if (handler == null) {
            return
        }
        /**
         * Set before parsing, so the callbacks built by recharge2, payWithWechat and payWithAlipay
         * answer this call. A later pay call replaces it, and each callback captures whichever
         * handler is current when it is built.
         */
        payHandler = handler

        CoroutineScope(Dispatchers.IO).launch {

            val gson = GsonBuilder().create()
            (data as? String)?.let {
                KLog.d(  "h5_log", "DsWebViewJs->pay()  payData=${it}")
            }

            // A non-String argument makes fromJson receive null and return null. The coroutine
            // then ends without answering the handler.
            val payData= gson.fromJson(data as? String, JsPay::class.java)?: return@launch

            // Type 1 submits a recharge order to the server first; type 2 pays an order the page
            // already holds. For example, {"type":2,"payData":{"payChannel":2,...}} reaches
            // payWithAlipay. Other type or channel values do nothing.
            if (payData.type == 1 ) {
                payData.rechargeData?.let {
                    recharge2(payData.rechargeData!!)
                }
            } else if (payData.type == 2) {
                val data2 = payData.payData?:return@launch

                if (data2.payChannel == 1) {
                    payWithWechat(data2)
                } else if (data2.payChannel == 2) {
                    payWithAlipay(data2)
                }
            }
        }
    }

    /**
     * Runs inside pay's IO coroutine. It combines the cached user's id, phone and area with the
     * page's price, gift and sign fields. On success it switches to Main and hands the response
     * and this bridge to RechargeDispatch. On failure it reports code 0 with a failure message
     * through payHandler.
     */
    private suspend fun recharge2(data: JsPay.PayData) {
        val apiResponse = payViewModel.orderSubmit(
            ApiRequestParam()
                .addParam("customerId", getUserBean()?.customerId)
                .addParam("customerPhone", getUserBean()?.customerPhone)
                .addParam("areaId", getUserBean()?.areaId)

                .addParam("payChannel", data.payChannel)
                .addParam("name", data.name)
                .addParam("price", data.price)
                .addParam("giftType", data.giftType)
                .addParam("giftName", data.giftName)
                .addParam("giftNum", data.giftNum)
                .addParam("sign", data.sign)
        )
        // Both conditions must hold, so a successful response with a null body is treated as a
        // failure.
        if (apiResponse.success() && apiResponse.body != null) {
            KLog.i( "h5_log", "DsWebViewJs->recharge()  orderSubmit() success ${Thread.currentThread().name}" )
            withContext(Dispatchers.Main) { RechargeDispatch(apiResponse, this@DsWebViewJs).dispatch() }

        } else {
            KLog.e(  "h5_log", "DsWebViewJs->recharge()  orderSubmit() error ${apiResponse.message}  ${Thread.currentThread().name}"  )
            withContext(Dispatchers.Main) { PayToastCallback(payHandler).onFail(0,"数据异常，支付失败") }
        }
    }

    /**
     * Called from pay's IO coroutine. The activity may be null and is passed through as is; errors
     * go back through payHandler.
     */
    fun payWithWechat(data: PayOrderData) {
        val wechatHandler = WechatPayHandler()
        wechatHandler.payWithWechat(activityProvider?.invoke(), data.wechatPayInfo, ErrorToastCallback(payHandler))
    }

    /**
     * A missing activity or missing Alipay info each fail at once with code 0 and the same
     * message, and nothing is launched.
     */
    fun payWithAlipay(data: PayOrderData) {
        val activity = activityProvider?.invoke()
        val payInfo = data.aliPayInfo
        val errorCallback = PayToastCallback(payHandler)
        if (activity == null) {
            errorCallback.onFail(0,"数据异常，支付失败")
            return
        }
        if (payInfo == null) {
            errorCallback.onFail(0,"数据异常，支付失败")
            return
        }
        // AliPayContinuation is itself the coroutine body, so it runs on the main dispatcher with
        // the error callback, activity and pay info.
        CoroutineScope(Dispatchers.Main).launch(block = AliPayContinuation(errorCallback, activity, payInfo))
    }

    /**
     * Parsing happens on the bridge thread; unparsable data ends the call with no dialog. The
     * handler is never completed: the page learns the outcome only through the
     * "hlife.shareComplete" JS handler, which is called with no arguments after a share result.
     */
    @JavascriptInterface
    fun share(data: Any?, handler: CompletionHandler<String>?) {
        if(handler == null){
            return
        }
        val shareData = GsonBuilder().create().fromJson(data as? String, ShareData::class.java)
        KLog.d(   "h5_log", "DsWebViewJs->share()  shareData=${shareData}")

        if(shareData == null){
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            ShareDialog().apply {
                this.shareData = shareData
                this.shareListener =
                    object : ShareDialog.ShareActionListener{
                        override fun onShareClick(type: Int) {
                        }
                        override fun onShareResult(scene: Int, type: Int) {
                            KLog.d( "h5_log",
                                "DsWebViewJs->onShareComplete()  scene=${scene} type=${type}"
                            )
                            // The WebView is looked up when the result arrives, not when the
                            // dialog opens.
                            webViewProvider?.invoke()?.callHandler("hlife.shareComplete", null as Array<Any?>?)
                        }
                    }
            }.also {
                it.showDialog(activityProvider?.invoke()?.supportFragmentManager )
            }
        }
    }

    /**
     * Works only if the upload helper and its activity both exist. The helper keeps the handler,
     * so its own result path answers the page. With both storage permissions granted, it opens the
     * image picker through the helper's launcher. Otherwise it shows a hint dialog and requests
     * both permissions, and PhotoPickPermissionCallback receives the dialog and the helper.
     */
    @JavascriptInterface
    fun upload(data: Any?, handler: CompletionHandler<String>?) {
        KLog.d( "h5_log", "DsWebViewJs->upload()  data=${data}"  )
        if(handler == null ){
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            uploadHelperProvider?.invoke()?.apply {
                activity?.let {
                    this.callback = handler
                    if( PermissionX.isGranted(it, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                        PermissionX.isGranted(activity, Manifest.permission.READ_EXTERNAL_STORAGE)   ){
                        val intent: Intent = Intent().apply {
                            action = Intent.ACTION_PICK
                            type = "image/*"
                        }
                        this.launcher?.launch(intent)
                    }else{
                        val hintDialog = PermissionHintDialog(
                            "存储权限使用说明",
                            "读取和存储本地照片，文件等功能"
                        )
                        hintDialog.showDialog( it.supportFragmentManager )
                        PermissionX.init(it).permissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ).request( PhotoPickPermissionCallback(hintDialog,this))
                    }
                }
            }

        }
    }

    /**
     * The page's data is not read; the scanner opens with whatever scanData the host has set.
     */
    @JavascriptInterface
    fun scanCode(data: Any?, handler: CompletionHandler<String>?) {
        if(handler == null){
            return
        }
        CoroutineScope(Dispatchers.Main).launch{
            ScanActivity.start(activityProvider?.invoke(),scanData )
        }
    }

    /**
     * Needs a parsed object with a non-empty photos list and an available activity; otherwise
     * nothing opens and the handler gets no answer.
     */
    @JavascriptInterface
    fun preview(data: Any?, handler: CompletionHandler<String>?) {
        if(handler == null){
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            val gson: Gson = GsonBuilder().create()
            val photoData = gson.fromJson(data as? String, PreviewPhotoData::class.java)
            KLog.d( "h5_log","DsWebViewJs->preview()  photoData=${photoData}" )
            if (photoData == null || photoData.photos == null || photoData.photos!!.isEmpty() ) {
                return@launch
            }

            val uiBaseActivity = activityProvider?.invoke()?:return@launch

            // The Intent carries no extras, so the photo data reaches the next screen only if that
            // screen reads it back from DataCacheManager under this key.
            DataCacheManager.instance.put("PreviewPhotoData", photoData)
            val intent = Intent(uiBaseActivity, PhotoViewActivity::class.java)
            uiBaseActivity.startActivity(intent)
        }
    }

    /**
     * Does not check or use the handler. Example: {"action":3,"data":"abc"} parses action as 3.0,
     * which becomes 3, and calls openPage(activity, 3, "abc", ""). An action that is not a number
     * becomes null but is still passed on. Parse errors are caught and only printed.
     */
    @JavascriptInterface
    fun jumpTo(data: Any?, handler: CompletionHandler<String>?) {
        KLog.d(  "h5_log", "DsWebViewJs->jumpTo()  data=${data}" )
        CoroutineScope(Dispatchers.Main).launch {

            try {
                val gson: Gson = GsonBuilder().create()
                val map = gson.fromJson(data as? String, JumpToMapTypeToken().type) as Map<String, Any?>?
                if (map == null || map.isEmpty()) {
                    return@launch
                }
                // Both keys must be present, though their values may still be null after the casts
                // below.
                if (!map.containsKey("action")) {
                    return@launch
                }
                if (!map.containsKey("data")) {
                    return@launch
                }
                val action = (map["action"] as? Number)?.toInt()
                val str = map["data"] as? String

                val jumpRouter = JumpRouter()
                jumpRouter.openPage(activityProvider?.invoke(), action, str, "")

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A null argument returns with no answer. Otherwise the clipboard text is read and returned at
     * once on the bridge thread, and any exception is only printed.
     */
    @JavascriptInterface
    fun getClipboardData(data: Any?, handler: CompletionHandler<String>?) {
        if (data == null) {
            return
        }
        try {
            val text = AppUtils.getClipboardContent(activityProvider?.invoke())
            KLog.i(  "h5_log", "${TAG}->getClipboardData() text=${text} ")
            handler?.complete( text )
        }  catch ( throwable: Throwable ){
            throwable.printStackTrace()
        }
    }

    /**
     * Answers at once with a JSON string of device and app fields: the saved OAID (empty if none),
     * device id, brand, model, OS version, app version, network type and channel. "point" is
     * always an empty string.
     */
    @JavascriptInterface
    fun getSystemInfo(data: Any?, handler: CompletionHandler<String>?) {
        if (data == null) {
            return
        }
        try {
            val oaid   = DataSaveManager.getString( "OAID", "")
            val deviceId  = DeviceIdUtil.getDeviceId2()
            val params = ApiRequestParam()
                .addParam("oaid", oaid )
                .addParam("deviceId", deviceId)
                .addParam("point", "" )
                .addParam("brand",  SystemUtils.systemBrand )
                .addParam("model", SystemUtils.getSystemModel() )
                .addParam("osVersion", SystemUtils.getSystemVersion() )
                .addParam("appVersion", AppUtils.getVersionName(  ContextManager.applicationContext()) )
                .addParam("network", NetUtils.getNetText( ContextManager.applicationContext()))
                .addParam("channel", AppUtils.getChannelName( ContextManager.applicationContext()))
            KLog.i(    "h5_log",
                "${TAG}->getSystemInfo() param=${params} "
            )

            handler?.complete( Gson().toJson(params.getParamJson()) )

        }  catch ( throwable: Throwable ){
            throwable.printStackTrace()
        }
    }

    /**
     * Routes events by target and type; any other combination is dropped. Example:
     * {"target":"umeng","type":"pv","page":"home","params":{"pvType":0}} calls
     * onPageStart("home").
     */
    @JavascriptInterface
    fun report(data: Any?, handler: CompletionHandler<String>?) {
        KLog.d(   "h5_log", "DsWebViewJs->report()  data=${data}" )
        val gson = GsonBuilder().create()
        val dsEventData: DsEventData? = gson.fromJson(data as? String, DsEventData::class.java)
        if (dsEventData == null) {
            return
        }


        if ( dsEventData.target == "umeng" ){
            if (dsEventData.type == "event" ) {
                val eventId: String? = dsEventData.eventId
                if (!eventId.isNullOrEmpty()) {
                    // An event with no params uses the id-only call; otherwise the params map goes
                    // with it.
                    if ( dsEventData.params.isEmpty() ) {
                        MobclickAgent.onEvent(ContextManager.applicationContext(), eventId)
                    } else {
                        MobclickAgent.onEventObject(ContextManager.applicationContext(), eventId, dsEventData.params )
                    }
                }
            } else  if ( dsEventData.type  == "pv"){

                val dsEventData_page = dsEventData.page
                if (dsEventData_page.isNullOrEmpty()) {
                    /**没有page,不处理*/
                    return
                }
                if (dsEventData.params.isNullOrEmpty()) {
                    /**没有参数，不处理*/
                    return
                }
                // Without a pvType key nothing is sent. pvType 0 starts the page, and any other
                // value, including a non-number that becomes null, ends it.
                if (dsEventData.params.containsKey("pvType")) {
                    val pvType = (dsEventData.params["pvType"] as? Number)?.toInt()
                    if (pvType == 0) {
                        MobclickAgent.onPageStart(dsEventData_page)
                    } else {
                        MobclickAgent.onPageEnd(dsEventData_page)
                    }
                }

            }
        }else if( dsEventData.target == "self"){

            // Copies only String, Number and Boolean values; nested objects, arrays and nulls are
            // left out of the tracked event.
            if (dsEventData.type == "event" ) {
                val apiRequestParam = ApiRequestParam()
                if (!dsEventData.params.isNullOrEmpty()) {
                    dsEventData.params?.let{
                        for ((key, any) in dsEventData.params!!) {
                            if (any is String) {
                                apiRequestParam.addParam(key, any)
                            } else if (any is Number) {
                                apiRequestParam.addParam(key, any )
                            } else if (any is Boolean) {
                                apiRequestParam.addParam(key, any as? Boolean)
                            }
                        }
                    }
                }
                AnalyticsTracker.event(dsEventData.eventId, apiRequestParam)
            }else if(dsEventData.type == "pv"){

                // The page-view upload runs on Dispatchers.Default in a scope that no lifecycle
                // cancels.
                CoroutineScope(Dispatchers.Default).launch { PageViewUpload(dsEventData).upload() }
            }

        }
    }

    /**
     * Answers {"result":0} through getParamJson when the data does not parse, has no "file" URL,
     * or there is no activity. Otherwise it requests both storage permissions and gives
     * DownloadPermissionCallback the URL, this same params object and the handler to finish the
     * call.
     */
    @JavascriptInterface
    fun download(data: Any?, handler: CompletionHandler<String>?) {
        KLog.d(   "h5_log", "DsWebViewJs->download()  data=${data}" )
        if (handler == null) {
            return
        }
        CoroutineScope(Dispatchers.Main).launch {

            val pageActivity = activityProvider?.invoke()

            val gson: Gson = GsonBuilder().create()
            val params=ApiRequestParam()

            // The token types values as String; the file URL is read from the "file" key.
            val parseMap = gson.fromJson(data as? String, StringMapTypeToken().type) as Map<String, String>?
            if (null == parseMap || parseMap.isEmpty() ) {
                params.addParam("result",0)
                handler.complete( Gson().toJson(params.getParamJson()) )
                return@launch
            }
            var url = ""

            if (parseMap.containsKey("file")) {
                url = parseMap["file"]?:""
            }

            if (url.isNullOrEmpty() || pageActivity == null) {
                params.addParam("result",0)
                handler.complete( Gson().toJson(params.getParamJson()) )
                return@launch
            }

            if (parseMap.containsKey("type")) {
                val type = parseMap["type"]
            }

            PermissionX.init(pageActivity).permissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).request( DownloadPermissionCallback(url, params, handler))

        }
    }



    /**
     * Stores ImageLoader.baseUrl into the cached UserBean before serializing, so the cached object
     * keeps that value afterwards. With no user, Gson serializes null as the string "null".
     */
    @JavascriptInterface
    fun getUserInfo(data: Any?, handler: CompletionHandler<String>?) {
        if (data == null) {
            return
        }
        try {
            getUserBean()?.imgDomain = ImageLoader.baseUrl
            val dataStr = Gson().toJson( getUserBean())
            handler?.complete(dataStr)

        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Only type 1 is acted on. It posts PostsNotifyEvent with the id converted by toIntOrNull, so
     * an id like "12" gives 12 and "abc" gives null. The handler is never completed.
     */
    @JavascriptInterface
    fun notify(data: Any?, handler: CompletionHandler<String>?) {
        KLog.d(   "h5_log", "DsWebViewJs->notify()  data=${data}"  )
        if(handler == null){
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            val gson = GsonBuilder().create()
            val jsNotifyData = gson.fromJson(data as? String, JsNotifyData::class.java)
            if (jsNotifyData != null) {
                if (jsNotifyData.type == null) {
                    return@launch
                }
                if (jsNotifyData.type == 1) {
                    EventBus.getDefault()
                        .post(PostsNotifyEvent(jsNotifyData.id?.toIntOrNull()))
                }
            }
        }
    }

    /**
     * Calls from native code into the page. The type and the parameters are wrapped under "type"
     * and "data" and serialized into one JSON string, which is passed as the single argument to
     * the "hlife.notify" JS handler. It does nothing if no WebView is provided.
     */
    fun notifyWeb(type:Int, dataParam:ApiRequestParam){

        KLog.i( "h5_log", "DsWebViewJs->appNotifyWeb() type=${type} dataParam=${dataParam}" )
        val apiRequestParam = ApiRequestParam().apply {
            this.addParam("type",type)
            this.addParam("data",dataParam.getParamJson() )
        }
        val info = Gson().toJson(apiRequestParam.getParamJson())
        webViewProvider?.invoke()?.callHandler("hlife.notify", arrayOf(info))
    }


    /**
     * The publish screen opens even if parsing fails: the params string falls back to "" and the
     * community ids to an empty list, and the other arguments are fixed.
     */
    @JavascriptInterface
    fun addPost(data: Any?, handler: CompletionHandler<String>?) {
        if(handler == null){
            return
        }
        CoroutineScope(Dispatchers.Main).launch {

            val gson =GsonBuilder().create()
            val addPostData = gson.fromJson(data as? String, AddPostData::class.java)

            PublishActivity.start(
                activityProvider?.invoke(),
                0,
                -1L,
                "",
                true,
                true,
                addPostData?.params?:"",
                addPostData?.communityIds?: emptyList()
            )
        }
    }

    /**
     * Runs the host's back handler on the main thread and ignores the data.
     */
    @JavascriptInterface
    fun goBack(data: Any?, handler: CompletionHandler<String>?) {
        if(handler == null){
            return
        }
        KLog.d( "h5_log",  "DsWebViewJs->goBack()  data=${data}"  )
        CoroutineScope(Dispatchers.Main).launch {
            backHandlerProvider?.invoke()
        }
    }

    /**
     * Runs on the bridge thread. For example, {"back":false} sets backSwitch to false and
     * {"back":"no"} sets it to true, while data without a "back" key leaves it unchanged.
     */
    @JavascriptInterface
    fun goBackSwitch(data: Any?, handler: CompletionHandler<String>?) {
        if(handler == null){
            return
        }
        KLog.d( "h5_log", "DsWebViewJs->goBackSwitch()  data=${data}"  )
        try {
            val gson = GsonBuilder().create()
           val dataMap = gson.fromJson(data as? String, MapTypeToken().type) as Map<String, Any>?
           if (dataMap != null) {

               if( dataMap.containsKey("back") ){
                   this@DsWebViewJs.backSwitch = dataMap["back"] as? Boolean ?:true
                   KLog.d(  "h5_log", "DsWebViewJs->goBackSwitch()  backSwitch=${ this@DsWebViewJs.backSwitch}"  )
               }
           }


        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
}
