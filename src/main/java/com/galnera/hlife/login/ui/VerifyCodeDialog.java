/*
 * Shows a slide verification page in a WebView inside a centered, cancelable dialog and hands the
 * page's result to a SlideCallback. initView loads the verify URL from the cached init config, and
 * the page then calls SlideBridge, which parses a JSON string, reports a filled SlideData and
 * clears the listener. The listener field is the shared state: onStart closes a dialog that has
 * none, and onDestroy reports null to any listener still set, so closing without a good slide
 * yields null.
 */
package com.galnera.hlife.login.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import app.login.callback.VerifyCodeDismissListener;

import com.galnera.hlife.R;
import com.galnera.hlife.main.data.InitConfigData;
import com.component.storage.mmkv.DataCacheManager;
import com.component.uibase.view.UiBaseDialog;

import org.json.JSONObject;

public class VerifyCodeDialog extends UiBaseDialog {

    /**
     * Gets at most one result, a SlideData from the bridge or null from onDestroy; the bridge
     * nulls it after delivering so onDestroy cannot report again.
     */
    public SlideCallback listener;

    public WebView webView;


    /**
     * Holds the five values the bridge reads from the page JSON under the keys nc_token, sig,
     * sessionid, scene and appKey.
     */
    public static class SlideData {
        public String signature;
        public String token;
        public String sessionId;
        public String scene;
        public String appKey;

    }

    public VerifyCodeDialog() {
    }

    public VerifyCodeDialog(SlideCallback l) {
        listener = l;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A dialog restored by the framework has no listener, so it closes instead of showing.
        if (listener == null) {
            dismissAllowingStateLoss();
        }
    }

    public interface SlideCallback {
        void onSlideData(SlideData data);
    }

    @Override
    public int dialogLayout() {
        return R.layout.dialog_verify_code;
    }

    @Override
    public int gravity() {
        return Gravity.CENTER;
    }

    @Override
    public boolean cancelable() {
        return true;
    }

    @Override
    public boolean canceledOnTouchOutside() {
        return true;
    }

    @Override
    public void initView(@NonNull View contentView) {
        contentView.findViewById(R.id.cancel_btn).setOnClickListener(new VerifyCodeDismissListener(this));
        this.webView = contentView.findViewById(R.id.webview);

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setCacheMode(2);
        // Opens every link inside this same WebView instead of handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view2, String url) {
                view2.loadUrl(url);
                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // The page script reaches SlideBridge.getSlideData only through the name
        // verifyJsInterface.
        webView.addJavascriptInterface(new SlideBridge(), "verifyJsInterface");

        // If the cached entry, its pact or its verify URL is missing, the WebView stays blank
        // until the user cancels.
        InitConfigData initConfigData = DataCacheManager.Companion.getInstance().get("INIT_CONFIG", null);
        if (initConfigData == null) return;
        if (initConfigData.getPact() == null) return;
        String verifyUrl = initConfigData.getPact().getVerifyUrl();
        if (verifyUrl == null) return;


        webView.loadUrl(verifyUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reached after a cancel or a failed slide, since success clears the listener first.
        if (listener != null) listener.onSlideData(null);
    }

    public class SlideBridge {
        @JavascriptInterface
        public void getSlideData(String intent) {
            try {
                SlideData data = new SlideData();
                // getString throws when a key is absent, so JSON missing any of the five keys
                // falls to the catch and reports nothing here.
                JSONObject object = new JSONObject(intent);
                String token = object.getString("nc_token");
                String signature = object.getString("sig");
                String sessionId = object.getString("sessionid");
                String scene = object.getString("scene");
                String appKey = object.getString("appKey");
                // All five values must be non-empty; otherwise nothing is reported and the
                // dismissal below makes onDestroy report null.
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(signature) && !TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(scene) && !TextUtils.isEmpty(appKey)) {
                    data.signature = signature;
                    data.token = token;
                    data.sessionId = sessionId;
                    data.scene = scene;
                    data.appKey = appKey;
                    listener.onSlideData(data);
                    listener = null;
                }
            } catch (Exception e) {
                // malformed or incomplete slide data: just close the dialog
            }

            // Runs on success and failure alike, so any single call from the page closes the
            // dialog.
            dismiss();
        }
    }
}
