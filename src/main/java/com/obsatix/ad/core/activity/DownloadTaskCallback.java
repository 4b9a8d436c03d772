/*
 * Download callback that hands each finished download's URL to AdSdkHelper.installApk and does
 * nothing on failure.
 */
package com.obsatix.ad.core.activity;

import ad.init.AdSdkHelper;
import ad.lifecycle.FileUtils2;

public class DownloadTaskCallback implements FileUtils2.DownloadCallback {
    @Override
    public void onFailed(int current, int total) {
    }

    @Override
    public void onFinished(String url, int current, int total) {
        AdSdkHelper.installApk(url);
    }
}
