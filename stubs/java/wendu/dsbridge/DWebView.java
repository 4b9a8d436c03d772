/*
 * Stands in for DSBridge's DWebView (wendu.dsbridge, not served by Maven); it is not that library.
 * Only the members the app calls, plus the bridge's own part: a page's call "namespace.method" with
 * its argument goes to the @JavascriptInterface method of that name on the object added under that
 * namespace (addJavascriptObject), and the answer comes back through a CompletionHandler. Tests
 * drive it as a page would with {@link #call} and {@link #alert}; what native code sends to the page
 * through {@link #callHandler} is kept in {@link #handlerCalls}.
 */
package wendu.dsbridge;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DWebView extends WebView {

    public interface JavascriptCloseWindowListener {
        /** @return false to keep the window open */
        boolean onClose();
    }

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private JavascriptCloseWindowListener javascriptCloseWindowListener;
    private boolean alertBoxBlock = true;

    /** One entry per {@link #callHandler}: the handler name followed by its arguments. */
    public final List<Object[]> handlerCalls = new CopyOnWriteArrayList<>();

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    /** A null namespace stands for "" (methods called without a namespace). */
    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    public void disableJavascriptDialogBlock(boolean disable) {
        alertBoxBlock = !disable;
    }

    public void setJavascriptCloseWindowListener(JavascriptCloseWindowListener listener) {
        javascriptCloseWindowListener = listener;
    }

    /** Calls the page's JS handler; here the call is only recorded. */
    public void callHandler(String method, Object[] args) {
        Object[] entry = new Object[(args == null ? 0 : args.length) + 1];
        entry[0] = method;
        if (args != null) {
            System.arraycopy(args, 0, entry, 1, args.length);
        }
        handlerCalls.add(entry);
    }

    /**
     * What a page's dsBridge.call(method, arg, callback) does: "hlife.pay" goes to method "pay" of
     * the object added under "hlife". An asynchronous method (Object, CompletionHandler) answers
     * through the handler itself; a synchronous one (Object) has its return value handed to it.
     *
     * @return false when no such @JavascriptInterface method is found
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean call(String methodName, Object arg, CompletionHandler<?> handler) {
        String namespace = "";
        int pos = methodName.lastIndexOf('.');
        if (pos != -1) {
            namespace = methodName.substring(0, pos);
            methodName = methodName.substring(pos + 1);
        }
        Object target = javaScriptNamespaceInterfaces.get(namespace);
        if (target == null) {
            return false;
        }
        Class<?> cls = target.getClass();
        try {
            Method async = null;
            try {
                async = cls.getMethod(methodName, Object.class, CompletionHandler.class);
            } catch (NoSuchMethodException ignored) {
            }
            if (async != null && async.isAnnotationPresent(JavascriptInterface.class)) {
                async.invoke(target, arg, handler);
                return true;
            }
            Method sync = cls.getMethod(methodName, Object.class);
            if (!sync.isAnnotationPresent(JavascriptInterface.class)) {
                return false;
            }
            Object ret = sync.invoke(target, arg);
            if (handler != null) {
                ((CompletionHandler) handler).complete(ret);
            }
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * What the bridge does with a page's alert(message): the app's WebChromeClient may handle it;
     * when it does not, the bridge shows the message in its own dialog.
     */
    public void alert(String message) {
        WebChromeClient client = getWebChromeClient();
        if (client != null && client.onJsAlert(this, getUrl(), message, null)) {
            return;
        }
        new AlertDialog.Builder(getContext()).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
