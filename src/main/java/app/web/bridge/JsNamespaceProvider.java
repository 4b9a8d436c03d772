/*
 * Exposes a JavaScript-callable method that always returns the fixed namespace "hlife" and ignores
 * its argument.
 */
package app.web.bridge;

import android.webkit.JavascriptInterface;

/**
 * Js交互命名空间提供类
 */
public class JsNamespaceProvider {

    /**
     * 获取本地的Js命名空间
     */
    @JavascriptInterface
    public String getNameSpace(Object obj){
        return "hlife";
    }

}
