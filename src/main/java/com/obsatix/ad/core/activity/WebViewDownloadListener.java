/*
 * Starts a DownloadTask for each file the WebView offers, with a fresh DownloadTaskCallback so a
 * finished file goes to the APK installer. Only the URL and content disposition are used, and only
 * for logging besides the URL itself.
 */
package com.obsatix.ad.core.activity;

import ad.init.AdSdkHelper;
import ad.lifecycle.DownloadTask;
import ad.lifecycle.FileUtils2;

import android.content.Context;
import android.webkit.DownloadListener;

import com.obsatix.ad.core.ADZZZSdk;

public class WebViewDownloadListener implements DownloadListener {
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        Context context = ADZZZSdk.context;
        AdSdkHelper.logIfEnabled("ADZZZSdk", "WebViewActivity:DownloadStart:" + url + ",contentDisposition:" + contentDisposition);
        DownloadTask task = new DownloadTask(new FileUtils2(), url, null, new DownloadTaskCallback());
        task.start();
    }
}
