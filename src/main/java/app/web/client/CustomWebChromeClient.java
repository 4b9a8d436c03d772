/*
 * Relays WebChromeClient events to an optional WebViewCallback. Progress and title updates reach
 * the callback before the default handling runs, while file-chooser requests are handed to it
 * entirely. JavaScript alert, confirm and prompt keep the default behaviour.
 */
package app.web.client;

import android.net.Uri;
import android.os.Message;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.web.bridge.WebViewCallback;

public class CustomWebChromeClient extends WebChromeClient{

    /**
     * May be null; each forwarding method checks it before calling.
     */
    public final WebViewCallback bridge;

    public CustomWebChromeClient(WebViewCallback callback) {
        this.bridge = callback;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (bridge!=null){
            bridge.onProgressChanged(view, newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (bridge != null){
            bridge.onPageTitleReceived(view, title);
        }
        super.onReceivedTitle(view, title);
    }

    /**
     * 全屏播放配置(暂未使用)
     */
    @Override
    public void onHideCustomView() {

    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,FileChooserParams fileChooserParams) {
        if (bridge!=null){
            bridge.onShowFileChooser(filePathCallback);
        }
        // Returning true tells the WebView that the result will be delivered through
        // filePathCallback. It returns true even when bridge is null, and in that case nothing
        // here ever invokes the callback.
        return true;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // Returns true without using resultMsg, so this client itself attaches no new window.
        return true;
    }


}
