/*
 * Tracks the error code of the current page load and forwards URL-override and page-finished
 * events to an optional WebViewCallback. errorCode is reset to 0 in onPageStarted, set in
 * onReceivedError and reported from onPageFinished, so the callback learns whether that load
 * failed.
 */
package app.web.client;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.web.bridge.WebViewCallback;

import com.component.core.log.KLog;

public class CustomWebViewClient extends WebViewClient {


    public final WebViewCallback bridge;
    /**
     * 0 means no error has been recorded since the last page start; if several errors arrive, the
     * last code is kept.
     */
    public int errorCode = 0;

    public CustomWebViewClient(WebViewCallback callback) {
        this.bridge = callback;

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        KLog.INSTANCE.i("WebViewClientUtils", "shouldOverrideUrlLoading() " + url);
        if (bridge != null) {
            // isIntercept is always passed as false. With no bridge the method returns false, so
            // the WebView loads the URL itself.
            return bridge.shouldOverrideUrl(view, url, false);
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Exceptions from the default handling or from the callback are caught and printed, so
        // they do not propagate back into the WebView.
        try {
            super.onPageFinished(view, url);
            if (bridge != null) {
                bridge.onPageFinished(view, url, errorCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        errorCode = 0;
    }

    @Override
    public void onReceivedError(WebView view, int code, String description, String failingUrl) {
        errorCode = code;
        super.onReceivedError(view, code, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        KLog.INSTANCE.i("WebViewClientUtils", "onReceivedSslError() " + error);
        // Only logs the error, then defers to the default handling, which cancels the request.
        super.onReceivedSslError(view, handler, error);
    }


}
