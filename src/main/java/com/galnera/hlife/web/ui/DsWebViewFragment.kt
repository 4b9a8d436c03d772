/*
 * Hosts a WebView page described by a serialized WebData argument and exposes a JS bridge object
 * to that page under the name "hlife". newInstance stores the WebData in the arguments, and
 * onArguments copies its url, title, tag and fullScreen flag into fields. initView then reads
 * those fields, so onArguments must run before it. initView also wires dsWebJs, the back icons,
 * the clients and EventBus, and finally loads the URL. The shared canGoBack flag is refreshed by
 * page callbacks and read by every back path. Scan events whose source matches the tag reach the
 * page as event code 3, and onDestroy unregisters from EventBus and destroys the WebView.
 */
package com.galnera.hlife.web.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import app.web.bridge.JsNamespaceProvider
import app.web.bridge.WebViewCallback
import app.web.client.CustomWebChromeClient
import app.web.client.CustomWebViewClient
import app.web.close.DsWebViewCloseListener
import app.web.upload.WebPhotoUpload
import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.function.ScanEvent
import com.galnera.hlife.main.common.NestedScrollBaseFragment
import com.galnera.hlife.databinding.FragmentWebBinding
import com.galnera.hlife.web.data.WebData
import com.galnera.hlife.web.js.DsWebViewJs
import com.galnera.hlife.web.vm.DsWebViewModel
import com.component.core.log.KLog
import com.component.uibase.UiBaseActivity
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.utils.toast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DsWebViewFragment : NestedScrollBaseFragment<FragmentWebBinding>() {


    /**
     * Assigned only in initView; as a lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: DsWebViewModel

    var webData: WebData? = null

    /**
     * Also lateinit and set in initView, so notifyWebEvent and onScanEvent throw if they run
     * before initView.
     */
    lateinit var dsWebJs: DsWebViewJs

    //是否可以返回上一级
    var canGoBack = false
    //是否全屏
    var fullScreen = false
    var url = ""//传入的url地址
    var title = ""//传入的标题
    private var tag = ""//传入的id
    /**
     * Defaults to a no-op, so the fallback back action does nothing until the host assigns this.
     */
    var onBackPressed: () -> Unit = {}

    /**
     * dsWebJs reaches this through a wrapper lambda that reads the property on each call, so the
     * host can assign it even after initView.
     */
    var webViewProvider: () -> WebPhotoUpload? = {
        null
    }

    private val webViewCallback = object : WebViewCallback {

        override fun onPageTitleReceived(view: WebView?, title: String?) {
            // Refreshed from WebView history on title and page-finish callbacks; a null view gives
            // false, which sends back presses to onBackPressed.
            canGoBack = view?.canGoBack() ?: false
            KLog.i(
                "h5_log",
                "DsWebViewFragment->onReceivedTitle()  title=$title canGoBack=$canGoBack"
            )
        }

        override fun onShowFileChooser(callback: ValueCallback<Array<Uri>>?) {
        }

        override fun shouldOverrideUrl(
            view: WebView?,
            url: String?,
            isRedirect: Boolean
        ): Boolean {
            KLog.i(
                "h5_log",
                "DsWebViewFragment->shouldOverrideUrlLoading()  url=$url"
            )
            try {
                // The URL is parsed as an intent-scheme URI; adding BROWSABLE and clearing the
                // component keeps the URL from naming an explicit target activity. Returning true
                // stops the WebView loading the URL itself.
                if (url != null && url.startsWith("tbopen://")) {
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    startActivity(intent)
                    return true
                }
            } catch (e: Throwable) {
                // A malformed URI or a missing handling app lands here, and checking falls through
                // to the next scheme instead of failing.
                e.printStackTrace()
            }
            try {
                if (url != null && url.startsWith("alipays://")) {
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    startActivity(intent)
                    return true
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            //处理tel协议问题
            try {
                if (url != null && url.startsWith("tel://")) {
                    val intent = Intent(
                        Intent.ACTION_DIAL, Uri.parse(
                            url.replace("//", "")
                        )
                    )
                    startActivity(intent)
                    return true
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // False lets the WebView load any other URL itself.
            return false
        }

        override fun onPageFinished(view: WebView?, url: String?, errorDoor: Int) {
            canGoBack = view?.canGoBack() ?: false
            KLog.i(
                "h5_log",
                "DsWebViewFragment->onPageFinished()  url=$url clientErrorCode=$errorDoor canGoBack=$canGoBack"
            )
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            KLog.d(
                "h5_log",
                "DsWebViewFragment->onProgressChanged()  newProgress=$newProgress"
            )
        }

    }

    //上一步
    var backHandler: () -> Unit = {
        //通知web弹窗
        notifyWebEvent()
        if (canGoBack) {
            // The page is always told about the back press first; WebView history is used when
            // available, otherwise the host's onBackPressed runs.
            mDataBinding?.webView?.goBack() // goBack()表示返回WebView的上一页面
        } else {
            onBackPressed.invoke()
        }
    }

    fun notifyWebEvent() {
        // 1: back event code
        dsWebJs.notifyWeb(1, ApiRequestParam())
    }


    override fun layoutId(): Int {
        return R.layout.fragment_web
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
    }

    override fun initData() {
        mDataBinding?.titleText?.text = title
    }

    override fun initView() {
        // Both this and dsWebJs come from a ViewModelProvider scoped to this fragment.
        mViewModel = ViewModelProvider(this).get(DsWebViewModel::class.java)
        mDataBinding?.viewModel = mViewModel
        mDataBinding?.container?.visibility = if (!fullScreen) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // initView runs once per fragment (UiBaseFragment keeps the binding across views), so this
        // is paired with unregister in onDestroy. EventBus rejects a second register.
        EventBus.getDefault().register(this)

        dsWebJs = ViewModelProvider(this).get(DsWebViewJs::class.java)
        // Setting scanData to the tag ties this page to scan results that onScanEvent filters by
        // the same tag.
        dsWebJs.scanData = tag
        /**** 设置toast**/
        dsWebJs.toast = {
            toast(it)
        }
        dsWebJs.activityProvider = {
            activity as? UiBaseActivity
        }
        // This copies the lambda's current value; reassigning backHandler later does not reach
        // dsWebJs.
        dsWebJs.backHandlerProvider = backHandler
        dsWebJs.webViewProvider = {
            mDataBinding?.webView
        }
        dsWebJs.uploadHelperProvider = {
            webViewProvider()
        }
        mDataBinding?.iconView?.let {
            it.setClickWithLimit {
                // Both branches notify the page, but only when backSwitch is true does the icon
                // also navigate back.
                if (!dsWebJs.backSwitch) {
                    //通知web弹窗
                    notifyWebEvent()
                } else {
                    //拦截了返回事件
                    //通知web弹窗
                    notifyWebEvent()
                    //如果可以返回上一级则继续返回上一级
                    if (canGoBack) {
                        mDataBinding?.webView?.goBack() // goBack()表示返回WebView的上一页面
                    } else {
                        onBackPressed.invoke()
                    }
                }
            }
        }
        mDataBinding?.actionIcon?.let {
            it.setClickWithLimit {
                // This icon skips both the page notification and WebView history.
                onBackPressed.invoke()
            }
        }
        // JsNamespaceProvider is registered with a null namespace, while dsWebJs gets the "hlife"
        // namespace.
        mDataBinding?.webView?.addJavascriptObject(JsNamespaceProvider(),null)
        mDataBinding?.webView?.addJavascriptObject(dsWebJs,"hlife")
        mDataBinding?.webView?.disableJavascriptDialogBlock(true)
        mDataBinding?.webView?.setJavascriptCloseWindowListener(DsWebViewCloseListener.INSTANCE)

        //设置Web视图
        mDataBinding?.webView?.webChromeClient = CustomWebChromeClient(webViewCallback)
        // The one callback object serves both clients, so both can update canGoBack.
        mDataBinding?.webView?.webViewClient = CustomWebViewClient(webViewCallback)
        KLog.d("h5_log", "DsWebViewFragment->loadWebUrl()  url=$url")
        // Loading comes last, so the first page already sees the JS objects and clients.
        mDataBinding?.webView?.loadUrl(url)
    }

    override fun loadData() {
    }

    override fun onArguments(bundle: Bundle) {
        // A missing or wrongly typed argument gives null, and every field falls back to an empty
        // string or false.
        webData = bundle.getSerializable("WEB_DATA") as? WebData?
        url = webData?.url ?: ""
        title = webData?.title ?: ""
        tag = webData?.tag ?: ""
        fullScreen = webData?.fullScreen ?: false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this)
        // The kept binding's WebView is reused by a new view, so it is destroyed with the fragment.
        mDataBinding?.webView?.destroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    @Subscribe
    fun onScanEvent(event: ScanEvent) {
        // Only scans whose source equals this fragment's tag are forwarded to the page.
        if (event.from == tag) {
            // 3: scan result event code
            dsWebJs.notifyWeb(3, ApiRequestParam().addParam("result", event.result))
        }
    }


    companion object {

        const val DEFAULT_FLAG = 0x00

        @JvmStatic
        fun newInstance(webData: WebData): DsWebViewFragment {
            // The "WEB_DATA" key must match the one onArguments reads.
            return DsWebViewFragment().also {
                val arg = Bundle()
                arg.putSerializable("WEB_DATA", webData)
                it.arguments = arg
            }
        }
    }
}
