/*
 * Provides a single shared, stateless listener for the DWebView close-window request; its onClose
 * always returns false.
 */
package app.web.close;

import wendu.dsbridge.DWebView;

public final class NestedScrollWebViewCloseListener implements DWebView.JavascriptCloseWindowListener {

    public static final NestedScrollWebViewCloseListener INSTANCE = new NestedScrollWebViewCloseListener();

    @Override
    public final boolean onClose() {
        return false;
    }
}
