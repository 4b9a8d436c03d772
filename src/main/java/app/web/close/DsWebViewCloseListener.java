/*
 * Provides one shared stateless listener that answers the DWebView's JavaScript close-window
 * request by returning false from onClose.
 */
package app.web.close;

import wendu.dsbridge.DWebView;

public final class DsWebViewCloseListener implements DWebView.JavascriptCloseWindowListener {

    public static final DsWebViewCloseListener INSTANCE = new DsWebViewCloseListener();


    @Override
    public final boolean onClose() {
        return false;
    }
}
