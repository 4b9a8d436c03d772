/*
 * Hosts a web page inside a nested-scroll fragment and connects it to a JavaScript bridge object
 * that is exposed to the page under the "hlife" namespace. onArguments stores the url, title, tag
 * and full-screen flag, and it needs to run before initView, because initView copies the tag,
 * loads the url and builds the bridge, buttons and clients. Page callbacks keep canGoBack current,
 * so a back press steps back through web history before it falls back to backAction. Some
 * external-scheme links are handed to other apps, and scan events whose source matches the tag are
 * forwarded to the page. The EventBus registration made in initView is released in onDestroy,
 * along with the WebView.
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
import app.web.close.NestedScrollWebViewCloseListener
import app.web.upload.WebPhotoUpload
import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.databinding.FragmentNestedScrollWebBinding
import com.galnera.hlife.function.ScanEvent
import com.galnera.hlife.main.common.NestedScrollBaseFragment
import com.galnera.hlife.web.data.WebData
import com.galnera.hlife.web.js.DsWebViewJs
import com.galnera.hlife.web.vm.DsWebViewModel
import com.component.core.log.KLog
import com.component.uibase.UiBaseActivity
import com.component.uibase.utils.setClickWithLimit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class NestedScrollWebViewFragment: NestedScrollBaseFragment<FragmentNestedScrollWebBinding>() {

    companion object{
        const val DEFAULT_FLAG = 0
        /**
         * Both back paths call this first and only then decide whether to navigate, so the page
         * hears about every back press.
         */
        private fun notifyJsBack(fragment: NestedScrollWebViewFragment){
            // message type 1: back pressed
            fragment.dsWebJs.notifyWeb(1, ApiRequestParam())
        }
    }

    private lateinit var mViewModel: DsWebViewModel

    /**
     * as? leaves this null when the "WEB_DATA" argument is missing or has another type, and the
     * fields below then fall back to empty strings and false.
     */
    private var webData: WebData? = null
    private lateinit var dsWebJs: DsWebViewJs
    /**
     * Cached from the WebView in the title and page-finished callbacks, and read at click time to
     * choose between web history and backAction.
     */
    private var canGoBack = false
    /**
     * When true, initView hides frameLayout.
     */
    private var fullScreen = false
    private var url: String = ""
    private var title: String = ""
    /**
     * Given to the bridge as scanData and compared with ScanEvent.from, so only the fragment whose
     * tag matches receives a scan result.
     */
    private var tag: String = ""
    /**
     * Set by the host to leave the page. With the no-op default, a back press on the first page
     * only notifies the page.
     */
    var backAction: () -> Unit = EmptyAction
    /**
     * Read lazily through the bridge's uploadHelperProvider lambda, so the host can set it even
     * after initView. The default yields null.
     */
    var bridgeProvider: () -> WebPhotoUpload? = NullProvider

    /**
     * 重写该方法,可以自定义是否拦截等操作
     */
    private val webListener: WebViewCallback = object: WebViewCallback{
        override fun onProgressChanged(webView: WebView?, newProgress: Int) {
            KLog.d("h5_log", "DsWebViewFragment->onProgressChanged()  newProgress=$newProgress")
        }
        override fun onPageTitleReceived(webView: WebView?, title: String?) {
            // Refreshed here as well as on page finish, so the cached value follows whichever
            // callback fires last.
            canGoBack = webView?.canGoBack() ?: false
            KLog.i(
                "h5_log",
                "DsWebViewFragment->onReceivedTitle()  title=$title canGoBack=$canGoBack"
            )
        }
        override fun onPageFinished(view: WebView?, url: String?, clientErrorCode: Int) {
            canGoBack = view?.canGoBack() ?: false
            KLog.i(
                "h5_log",
                "DsWebViewFragment->onPageFinished()  url=$url clientErrorCode=$clientErrorCode canGoBack=$canGoBack"
            )
        }
        // Returns true only when the url was handed to another app, and false lets the WebView
        // load it. Each scheme has its own try, so a parse or launch failure is only printed and
        // the code falls through to false.
        override fun shouldOverrideUrl(
            view: WebView?,
            url: String?,
            isRedirect: Boolean
        ): Boolean {
            KLog.i("h5_log", "DsWebViewFragment->shouldOverrideUrlLoading()  url=$url")
            try {
                if (url?.startsWith("tbopen://") == true) {
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    // BROWSABLE limits resolution to activities that accept links opened from a
                    // browser.
                    intent.addCategory("android.intent.category.BROWSABLE")
                    // With the component cleared, the system resolves the target through intent
                    // filters rather than a component named inside the url.
                    intent.component = null
                    startActivity(intent)
                    return true
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            try {
                if (url?.startsWith("alipays://") == true) {
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory("android.intent.category.BROWSABLE")
                    intent.component = null
                    startActivity(intent)
                    return true
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            try {
                if (url?.startsWith("tel://") == true) {
                    val intent = Intent(Intent.ACTION_DIAL,
                        Uri.parse(url.replace("//", "")))
                    startActivity(intent)
                    return true
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return false
        }
        override fun onShowFileChooser(filePathCallback: ValueCallback<Array<Uri?>?>?) {

        }
    }
    /**
     * Handed to the bridge as backHandlerProvider. Unlike the back button, it ignores backSwitch
     * and always navigates after notifying the page.
     */
    var backHandler: () -> Unit = {
        notifyJsBack(this)
        if(canGoBack){
            mDataBinding?.webView?.goBack()
        } else{
            backAction()
        }
    }
    /**
     * Nested scrolling follows visibility, so only a visible page takes part in the parent's
     * scrolling.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        KLog.d(TAG, "DsWebViewFragment->onNestedScrollingEnabled() enable=$visible")
        mDataBinding?.webView?.isNestedScrollingEnabled = visible
    }
    override fun layoutId(): Int {
        return R.layout.fragment_nested_scroll_web
    }

    override fun loadData() {

    }
    override fun initData() {
        mDataBinding?.titleText?.text = title
    }
    override fun initView() {
        // Both the view model and the bridge come from this fragment's ViewModelProvider, so
        // repeated get calls return the same instances for the fragment's lifetime.
        mViewModel = ViewModelProvider(this).get(DsWebViewModel::class.java)
        mDataBinding?.viewModel = mViewModel
        mDataBinding?.frameLayout?.visibility = if (!fullScreen) View.VISIBLE else View.GONE
        // initView runs once per fragment (UiBaseFragment keeps the binding across views), so
        // this is unregistered in onDestroy.
        EventBus.getDefault().register(this)
        dsWebJs = ViewModelProvider(this).get(DsWebViewJs::class.java)
        // All bridge fields are set before the bridge is attached and the url loads, so page
        // scripts never reach unset lateinit-backed members.
        dsWebJs.scanData = tag
        dsWebJs.toast = ToastAction
        dsWebJs.activityProvider = { activity as? UiBaseActivity }
        dsWebJs.backHandlerProvider = backHandler
        dsWebJs.webViewProvider = { mDataBinding?.webView }
        dsWebJs.uploadHelperProvider = { bridgeProvider() }
        // With backSwitch off, the page is only notified and navigation is left to it. With it on,
        // the button also goes back in history or runs backAction.
        mDataBinding?.backImage?.setClickWithLimit {
            if(!dsWebJs.backSwitch){
                notifyJsBack(this)
            }else{
                notifyJsBack(this)
                if(canGoBack){
                    mDataBinding?.webView?.goBack()
                }else{
                    backAction()
                }
            }
        }
        mDataBinding?.closeImage?.setClickWithLimit {
            backAction()
        }
        // Applies the current visibility once now that the WebView exists.
        onVisibilityChanged(visible)
        // JsNamespaceProvider is registered with a null namespace, and dsWebJs is registered under
        // "hlife".
        mDataBinding?.webView?.addJavascriptObject(JsNamespaceProvider(), null)
        mDataBinding?.webView?.addJavascriptObject(dsWebJs, "hlife")
        mDataBinding?.webView?.disableJavascriptDialogBlock(true)
        mDataBinding?.webView?.setJavascriptCloseWindowListener(NestedScrollWebViewCloseListener.INSTANCE)
        mDataBinding?.webView?.webChromeClient = CustomWebChromeClient(webListener)
        mDataBinding?.webView?.webViewClient = CustomWebViewClient(webListener)
        KLog.d("h5_log", "DsWebViewFragment->loadWebUrl()  url=$url")
        // Loads whatever onArguments stored, which is an empty string when no WEB_DATA was given.
        mDataBinding?.webView?.loadUrl(url)
    }

    override fun onArguments(bundle: Bundle) {
        webData = bundle.getSerializable("WEB_DATA") as? WebData
        url = webData?.url ?: ""
        title = webData?.title ?: ""
        tag = webData?.tag ?: ""
        fullScreen = webData?.fullScreen ?: false
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mDataBinding?.webView?.destroy()
    }
    override fun onPause() {
        super.onPause()
    }
    override fun onResume() {
        super.onResume()
    }
    /**
     * Receives posts only while registered, that is, between initView and onDestroy.
     */
    @Subscribe
    fun onScanEvent(event: ScanEvent){
        if(event.from == tag){
            // message type 3: scan result
            dsWebJs.notifyWeb(3, ApiRequestParam()
                .addParam("result", event.result)
            )
        }
    }
}
