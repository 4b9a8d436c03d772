package ad.action;

import ad.init.AdSdkHelper;
import ad.lifecycle.DownloadTask;
import ad.lifecycle.FileUtils2;
import ad.model.ActInfo;
import ad.model.AdInfo;
import ad.model.AdRequest;
import ad.report.AdLogReporter;
import ad.report.event.EventPayload;
import ad.report.event.EventRequest;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obsatix.ad.R;
import com.obsatix.ad.core.adimpl.splash.ADZZZSplashAdContainer;

/**
 * 广告点击
 */
public class AdActionHelper {

    public static String logTag = "ADZZZSdk";

    public AdActionHelper(AdRequest adContext, AdInfo adInfo, Activity activity) {
        this.adContext = adContext;
        this.adInfo = adInfo;
        this.activity = activity;
    }

    public final AdRequest adContext;
    public final AdInfo adInfo;
    public final Activity activity;

    public interface ActionCallback {
    }

    public final void downloadApp(final ActionCallback callback) {
        if (TextUtils.isEmpty(adInfo.actInfo.downloadUrl)) {
            AdSdkHelper.log(logTag, "ADZZZAdActionHelper: clickAd: downloadApp, download is empty.");
            ((ADZZZSplashAdContainer.AdActionListener) callback).onActionResult(0);
            return;
        }
        String name = null;
        if (adInfo.actInfo != null && !TextUtils.isEmpty(adInfo.actInfo.appName)) {
            name = adInfo.actInfo.appName;
        }
        if (adInfo.actInfo.confirmMode == 1) {
            AdSdkHelper.log(logTag, "ADZZZAdActionHelper: clickAd: downloadApp, need show confirm dialog.");
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            String message;
            String app;
            app = name;
            if (app != null) {
                message = "下载 " + app + ".apk";
            } else {
                message = "确定下载";
            }
            Display display = activity.getWindowManager().getDefaultDisplay();
            View view = LayoutInflater.from(activity).inflate(R.layout.ad_img_download_dialog_layout, null);
            builder.setView(view);
            final AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
            dialog.getWindow().setLayout((int) (display.getWidth() * 0.75), 500);
            TextView textView = (TextView) view.findViewById(R.id.ad_img_download_dialog_content_tv);
            textView.setText(message);
            view.findViewById(R.id.ad_img_download_dialog_cancel).setOnClickListener(v -> dialog.cancel());
            view.findViewById(R.id.ad_img_download_dialog_download).setOnClickListener(v -> {
                dialog.cancel();
                AdSdkHelper.log(logTag, "ADZZZAdActionHelper: clickAd: downloadApp dialog click ok button");
                startDownload(app);
                ((ADZZZSplashAdContainer.AdActionListener) callback).onActionResult(1);
            });
        } else {
            AdSdkHelper.log(logTag, "ADZZZAdActionHelper: clickAd: downloadApp, startDownload:" + name);
            startDownload(name);
            ((ADZZZSplashAdContainer.AdActionListener) callback).onActionResult(1);
        }
    }

    public final void startDownload(String fileName) {
        AdRequest request = adContext;
        AdInfo info = adInfo;
        String reportTag = AdLogReporter.TAG;
        ActInfo actInfo = info.actInfo;
        if (actInfo != null && actInfo.trackInfo != null) {
            AdSdkHelper.log(reportTag, "AdLogTracker: download start, send download urls");
            AdSdkHelper.sendTrackUrls(request, info, info.actInfo.trackInfo.downloadUrls, 5);
        }
        if (AdSdkHelper.isLogTypeEnabled(6)) {
            EventRequest event = AdSdkHelper.buildStatusEvent(request, info, 1);
            event.logType = 6;
            String body = AdSdkHelper.toJson(event);
            if (body != null) {
                AdSdkHelper.log(reportTag, "AdLogTracker: download start, send download start post");
                AdSdkHelper.postLog("https://api.adservice.example/ad/log", body);
            }
        }
        FileUtils2 fileUtils2 = new FileUtils2();
        final String url = adInfo.actInfo.downloadUrl;
        final FileUtils2.DownloadCallback callback = new FileUtils2.DownloadCallback() {
            @Override
            public void onFailed(int percent, int progress) {
                AdRequest request = adContext;
                AdInfo info = adInfo;
                String reportTag = AdLogReporter.TAG;
                if (AdSdkHelper.isLogTypeEnabled(7)) {
                    EventPayload payload = AdSdkHelper.buildDownloadEvent(request, info, 1, percent, progress);
                    payload.logType = 7;
                    String body = AdSdkHelper.toJson(payload);
                    if (body != null) {
                        AdSdkHelper.log(reportTag, "AdLogTracker: download failed, send download failed post");
                        AdSdkHelper.postLog("https://api.adservice.example/ad/log", body);
                    }
                }
            }

            @Override
            public void onFinished(String file, int percent, int progress) {
                AdRequest request = adContext;
                AdInfo info = adInfo;
                String reportTag = AdLogReporter.TAG;
                ActInfo actInfo = info.actInfo;
                if (actInfo != null && actInfo.trackInfo != null) {
                    AdSdkHelper.log(reportTag, "AdLogTracker: download success, send download success urls");
                    AdSdkHelper.sendTrackUrls(request, info, info.actInfo.trackInfo.downloadSuccessUrls, 6);
                }
                if (AdSdkHelper.isLogTypeEnabled(7)) {
                    EventPayload payload = AdSdkHelper.buildDownloadEvent(request, info, 0, percent, progress);
                    payload.logType = 7;
                    String body = AdSdkHelper.toJson(payload);
                    if (body != null) {
                        AdSdkHelper.log(reportTag, "AdLogTracker: download success, send download success post");
                        AdSdkHelper.postLog("https://api.adservice.example/ad/log", body);
                    }
                }
                int code = 1;
                if (AdSdkHelper.checkInstalled(file)) {
                    code = 0;
                }
                AdRequest installRequest = adContext;
                AdInfo installInfo = adInfo;
                ActInfo installActInfo = installInfo.actInfo;
                if (installActInfo != null && installActInfo.trackInfo != null) {
                    AdSdkHelper.log(reportTag, "AdLogTracker: install, send install urls");
                    AdSdkHelper.sendTrackUrls(installRequest, installInfo, installInfo.actInfo.trackInfo.installUrls, 7);
                }
                if (AdSdkHelper.isLogTypeEnabled(8)) {
                    EventRequest event = AdSdkHelper.buildStatusEvent(installRequest, installInfo, code);
                    event.logType = 8;
                    String body = AdSdkHelper.toJson(event);
                    if (body != null) {
                        AdSdkHelper.log(reportTag, "AdLogTracker: install, send install post");
                        AdSdkHelper.postLog("https://api.adservice.example/ad/log", body);
                    }
                }
            }
        };
        DownloadTask task = new DownloadTask(fileUtils2, url, fileName, callback);
        task.start();
    }
}
