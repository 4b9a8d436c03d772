/*
 * Defines the contract through which the custom WebView and WebChrome clients pass page progress,
 * titles, completion with an error code, file-chooser requests and URL-override decisions to the
 * hosting UI.
 */
package app.web.bridge;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public interface WebViewCallback {

    /**
     * h5 上传图片
     */
    void onShowFileChooser(ValueCallback<Uri[]> callback);

    /**
     * 接收页面标题
     */
    void onPageTitleReceived(WebView view, String title);

    /**
     * ui获取h5 进度
     */
    void onProgressChanged(WebView view, int progress);

    /**
     * h5加载完成
     */
    void onPageFinished(WebView view, String url, int errorCode);

    /**
     * 是否拦截url
     *
     * @return true url被拦截
     */
    boolean shouldOverrideUrl(WebView view, String url, boolean isIntercept);

}
