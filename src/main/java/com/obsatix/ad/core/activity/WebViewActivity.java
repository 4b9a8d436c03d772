/*
 * Shows an ad landing page in a WebView, using the "url" and "log" extras of the launching intent,
 * and reports a single page-open event for it. The WebViewClient tracks whether a load is running
 * and marks a failure when an error callback names the starting URL. When that URL finishes, the
 * log's error code is set and the JSON report is posted, guarded by logSent so it goes out once.
 * Links that are not web URLs are turned into intents, with the store page of the intent's package
 * tried when nothing resolves. The chrome client moves the progress bar only while loading is
 * true, and Back walks WebView history before leaving.
 */
package com.obsatix.ad.core.activity;

import com.component.network.base.BaseRetrofitClient;
import ad.init.AdSdkHelper;
import ad.report.AdLogReporter;
import ad.report.entry.AdLog;

import adview.web.ui.action.click.BackClickListener;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.obsatix.ad.R;

import com.obsatix.ad.core.view.ProgressView;

import java.net.URISyntaxException;

import org.json.JSONObject;

public class WebViewActivity extends Activity {
    public static final int DEFAULT_CODE;
    /**
     * Log record read from the "log" extra; onPageFinished fills logType and errCode in it before
     * building the report.
     */
    public AdLog adLog;
    /**
     * Set when an error callback names the starting URL and never cleared, so a later successful
     * finish of that URL still reports errCode 1.
     */
    public boolean loadFailed = false;
    /**
     * True from onPageStarted until the next finish or error; the chrome client only updates the
     * bar while it is set.
     */
    public boolean loading;
    /**
     * Keeps the page-open report to one per activity, even when the starting URL is loaded or
     * finished again.
     */
    public boolean logSent;
    public ProgressView progressView;
    /**
     * Starting URL; error and finish callbacks compare against it with equals, so a page that
     * redirects elsewhere finishes under another URL and is not reported.
     */
    public String url;
    public WebView webView;

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layout and view ids of the SDK's own resources
        setContentView(R.layout.zzzad_web_activity);
        this.webView = findViewById(R.id.zzzad_web_view);
        this.progressView = findViewById(R.id.zzzad_web_progress);
        this.url = getIntent().getStringExtra("url");
        // The caller must supply both extras; adLog is later written to without a null check.
        this.adLog = getIntent().getExtras().getParcelable("log");
        AdSdkHelper.logIfEnabled("ADZZZSdk", "WebViewActivity, loadUrl:" + this.url);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // Wide viewport together with overview mode zooms the page out to fit the screen width.
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.requestFocusFromTouch();
        // Files the page offers for download go to WebViewDownloadListener, whose callback passes
        // the finished file to the installer.
        this.webView.setDownloadListener(new WebViewDownloadListener());
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                AdSdkHelper.logIfEnabled("ADZZZSdk", "WebViewActivity:onPageStarted:" + url);
                // Progress is set back to 0 on start, finish and error so the bar is empty between
                // loads.
                WebViewActivity.this.progressView.setProgress(0);
                WebViewActivity.this.loading = true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                AdSdkHelper.logIfEnabled("ADZZZSdk", "WebViewActivity:onReceivedError:" + failingUrl);
                WebViewActivity.this.progressView.setProgress(0);
                WebViewActivity.this.loading = false;
                // Only a failure of the starting URL counts; errors naming any other URL leave
                // loadFailed as it was.
                if (!TextUtils.isEmpty(failingUrl) && WebViewActivity.this.url.equals(failingUrl)) {
                    WebViewActivity.this.loadFailed = true;
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                Uri uri = request.getUrl();
                // A null URI gives a null string, which TextUtils.isEmpty treats as empty, so no
                // failure is flagged.
                String strUrl = uri != null ? uri.toString() : null;
                AdSdkHelper.logIfEnabled("ADZZZSdk", "WebViewActivity:onReceivedHttpError:" + strUrl);
                if (!TextUtils.isEmpty(strUrl) && WebViewActivity.this.url.equals(strUrl)) {
                    WebViewActivity.this.loadFailed = true;
                }
                // Reset happens after the check here, unlike onReceivedError, but the order has no
                // effect on the result.
                WebViewActivity.this.progressView.setProgress(0);
                WebViewActivity.this.loading = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                AdSdkHelper.logIfEnabled("ADZZZSdk", "WebViewActivity:onPageFinished:" + url);
                WebViewActivity.this.progressView.setProgress(0);
                WebViewActivity.this.loading = false;
                // Example: the starting URL gets an HTTP error, then finishes; loadFailed is true,
                // so the report carries errCode 1.
                if (!TextUtils.isEmpty(url) && WebViewActivity.this.url.equals(url)) {
                    // errCode is only ever set to 1 here; otherwise it keeps the value the
                    // passed-in log carried.
                    if (WebViewActivity.this.loadFailed) {
                        WebViewActivity.this.adLog.errCode = 1;
                    }
                    // the landing page open event is reported only once
                    if (!WebViewActivity.this.logSent) {
                        AdLog adLog = WebViewActivity.this.adLog;
                        // When type 10 is not allowed nothing is sent, yet logSent is still set
                        // below, so no later finish retries it.
                        if (AdSdkHelper.isLogTypeAllowed(10)) {
                            adLog.logType = 10;
                            String jsonTxt = null;
                            try {
                                JSONObject jSONObject = new JSONObject();
                                // Shared fields come from putLogPayload first; JSONObject.put
                                // replaces any key of the same name written afterwards.
                                AdSdkHelper.putLogPayload(adLog, jSONObject);
                                jSONObject.put("url", adLog.url);
                                jSONObject.put("errcode", adLog.errCode);
                                jSONObject.put("spaceid", adLog.spaceId);
                                jSONObject.put("spacetype", adLog.spaceType);
                                jSONObject.put("plat_type", adLog.platType);
                                jSONObject.put("plat_spaceid", adLog.platSpaceId);
                                jSONObject.put("access_type", adLog.accessType);
                                jSONObject.put("mateiral_type", adLog.materialType);
                                jsonTxt = jSONObject.toString();
                            } catch (Exception e) {
                                e.printStackTrace();
                                AdSdkHelper.logIfEnabled("ADZZZSdk", "AdLogAdLandPageOpen to json Exception:" + e.getMessage());
                            }
                            if (jsonTxt != null) {
                                AdSdkHelper.logIfEnabled(AdLogReporter.TAG, "AdLogTracker: AdLandPageOpen, send land page open post");
                                // The post is asynchronous and its outcome is not checked; logSent
                                // is set either way.
                                AdSdkHelper.sendPostAsync(BaseRetrofitClient.host("https://api.adservice.example/ad/log"), jsonTxt);
                            }
                        }
                        WebViewActivity.this.logSent = true;
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AdSdkHelper.logIfEnabled("ADZZZSdk", "WebViewActivity:shouldOverrideUrlLoading:" + url);
                // Web URLs stay in this WebView; returning true tells WebView the load was handled
                // here.
                if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                    return true;
                }
                try {
                    // Flag 1 is Intent.URI_INTENT_SCHEME, so intent: links parse into their
                    // intent; clearing component and selector and adding BROWSABLE limits the
                    // target to activities that accept browser links, and 268435456 is
                    // FLAG_ACTIVITY_NEW_TASK.
                    Intent parseUri = Intent.parseUri(url, 1);
                    parseUri.addCategory(Intent.CATEGORY_BROWSABLE);
                    parseUri.setComponent(null);
                    parseUri.setSelector(null);
                    parseUri.setFlags(268435456);
                    // no app handles the scheme: try the store page of the intent's package
                    if (WebViewActivity.this.getPackageManager().resolveActivity(parseUri, 0) == null) {
                        boolean openMarket = false;
                        String packageName = parseUri.getPackage();
                        if (packageName != null) {
                            Intent intentMarket = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
                            try {
                                WebViewActivity.this.startActivity(intentMarket);
                                openMarket = true;
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        // With no package or no store app, control falls through and still tries
                        // the original intent, whose failure is only logged.
                        if (openMarket) {
                            return true;
                        }
                    }
                    try {
                        WebViewActivity.this.startActivity(parseUri);
                    } catch (ActivityNotFoundException isNoActivityFound) {
                        isNoActivityFound.printStackTrace();
                    }
                    // True even when nothing started, so the WebView never tries to load a non-web
                    // URL itself.
                    return true;
                } catch (URISyntaxException e3) {
                    e3.printStackTrace();
                    // Unparseable URLs fall back to the default WebViewClient handling.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                ((TextView) WebViewActivity.this.findViewById(R.id.title)).setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress events arriving after a finish or error are dropped so the reset bar
                // stays at 0.
                if (WebViewActivity.this.loading) {
                    WebViewActivity.this.progressView.setProgress(newProgress);
                }
            }
        });
        // Loading starts only after both clients are set, so the first onPageStarted is seen.
        this.webView.loadUrl(this.url);
        findViewById(R.id.zzzad_web_back).setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK; the activity closes only when the WebView has no history
        // left.
        if (keyCode == 4 && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
