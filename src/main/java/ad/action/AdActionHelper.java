/*
 * Handles a click on an ad that offers an app download. downloadApp checks the ad's action info
 * and may first show a confirm dialog; it then calls startDownload and tells the caller the
 * outcome through ActionCallback. startDownload sends start-of-download tracking URLs and a log
 * event, then runs a DownloadTask whose callback sends failure, finish and install reports. Every
 * report reads the adContext and adInfo given to the constructor.
 */
package ad.action;

import com.component.network.base.BaseRetrofitClient;
import ad.init.AdSdkHelper;
import ad.lifecycle.DownloadTask;
import ad.lifecycle.FileUtils2;
import ad.model.ActInfo;
import ad.model.AdInfo;
import ad.model.AdRequest;
import ad.report.AdLogReporter;
import ad.report.entry.EventPayload;
import ad.report.entry.EventRequest;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obsatix.ad.R;

/**
 * 广告点击
 */
public class AdActionHelper {

    public static String logTag = "ADZZZSdk";

    /**
     * The request, ad and activity are fixed here and read later by downloadApp, startDownload and
     * both download callbacks, which may run long after the click.
     */
    public AdActionHelper(AdRequest adContext, AdInfo adInfo, Activity activity) {
        this.adContext = adContext;
        this.adInfo = adInfo;
        this.activity = activity;
    }

    public final AdRequest adContext;
    public final AdInfo adInfo;
    public final Activity activity;

    /**
     * Result of a click action: 0 nothing done, 1 download started, 2 deeplink opened, 3 landing
     * page opened.
     */
    public interface ActionCallback {
        /**
         * downloadApp only ever passes 0 or 1 here.
         */
        void onResult(int result);
    }

    /**
     * Reports 0 and stops when there is no action info or no download URL. Otherwise it either
     * shows a confirm dialog, with the result reported only when a button is tapped, or starts the
     * download at once and reports 1.
     */
    public final void downloadApp(final ActionCallback callback) {
        if (adInfo.actInfo == null || TextUtils.isEmpty(adInfo.actInfo.download)) {
            AdSdkHelper.logIfEnabled(logTag, "ADZZZAdActionHelper: clickAd: downloadApp, download is empty.");
            callback.onResult(0);
            return;
        }
        // Stays null unless the ad names the app; the same value becomes the download file name
        // and the dialog text.
        String name = null;
        if (adInfo.actInfo != null && !TextUtils.isEmpty(adInfo.actInfo.appName)) {
            name = adInfo.actInfo.appName;
        }
        // Only a dlConfirm of exactly 1 asks the user first; any other value downloads straight
        // away.
        if (adInfo.actInfo.dlConfirm == 1) {
            AdSdkHelper.logIfEnabled(logTag, "ADZZZAdActionHelper: clickAd: downloadApp, need show confirm dialog.");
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
            // Back and outside taps cannot close the dialog, so one of the two buttons below
            // decides the result.
            dialog.setCancelable(false);
            dialog.show();
            // The size is set after show(): three quarters of the display width by 500 pixels, for
            // example 810 by 500 on a 1080-wide display.
            dialog.getWindow().setLayout((int) (display.getWidth() * 0.75), 500);
            TextView textView = (TextView) view.findViewById(R.id.ad_img_download_dialog_content_tv);
            textView.setText(message);
            view.findViewById(R.id.ad_img_download_dialog_cancel).setOnClickListener(v -> {
                dialog.cancel();
                callback.onResult(0);
            });
            view.findViewById(R.id.ad_img_download_dialog_download).setOnClickListener(v -> {
                dialog.cancel();
                AdSdkHelper.logIfEnabled(logTag, "ADZZZAdActionHelper: clickAd: downloadApp dialog click ok button");
                startDownload(app);
                callback.onResult(1);
            });
        } else {
            AdSdkHelper.logIfEnabled(logTag, "ADZZZAdActionHelper: clickAd: downloadApp, startDownload:" + name);
            startDownload(name);
            callback.onResult(1);
        }
    }

    /**
     * Callers must make sure actInfo is non-null, because its download URL is read below without a
     * check; downloadApp checks this first. The start reports go out before the task starts, so a
     * failure or finish report always comes after them.
     */
    public final void startDownload(String fileName) {
        AdRequest request = adContext;
        AdInfo info = adInfo;
        String reportTag = AdLogReporter.TAG;
        ActInfo actInfo = info.actInfo;
        // The tracking URLs are posted only when the ad has followExt. The event post below is
        // gated separately, so either report can be sent without the other.
        if (actInfo != null && actInfo.followExt != null) {
            AdSdkHelper.logIfEnabled(reportTag, "AdLogTracker: download start, send download urls");
            AdSdkHelper.postClickUrls(request, info, info.actInfo.followExt.dlStart, 5);
        }
        // Each event is sent only if its log type is allowed. Log type 6 marks download start
        // here; 7 is download end and 8 is install.
        if (AdSdkHelper.isLogTypeAllowed(6)) {
            EventRequest event = AdSdkHelper.buildDownloadEvent(request, info, 1);
            event.logType = 6;
            String body = AdSdkHelper.downloadToJson(event);
            // A null body means the event could not be turned into JSON, so nothing is posted.
            if (body != null) {
                AdSdkHelper.logIfEnabled(reportTag, "AdLogTracker: download start, send download start post");
                AdSdkHelper.sendPostAsync(BaseRetrofitClient.host("https://api.adservice.example/ad/log"), body);
            }
        }
        FileUtils2 fileUtils2 = new FileUtils2();
        final String url = adInfo.actInfo.download;
        final FileUtils2.DownloadCallback callback = new FileUtils2.DownloadCallback() {
            @Override
            public void onFailed(int percent, int progress) {
                AdRequest request = adContext;
                AdInfo info = adInfo;
                String reportTag = AdLogReporter.TAG;
                if (AdSdkHelper.isLogTypeAllowed(7)) {
                    EventPayload payload = AdSdkHelper.buildDownloadEndEvent(request, info, 1, percent, progress);
                    payload.logType = 7;
                    String body = AdSdkHelper.downloadEndToJson(payload);
                    if (body != null) {
                        AdSdkHelper.logIfEnabled(reportTag, "AdLogTracker: download failed, send download failed post");
                        AdSdkHelper.sendPostAsync(BaseRetrofitClient.host("https://api.adservice.example/ad/log"), body);
                    }
                }
            }

            @Override
            public void onFinished(String file, int percent, int progress) {
                AdRequest request = adContext;
                AdInfo info = adInfo;
                String reportTag = AdLogReporter.TAG;
                ActInfo actInfo = info.actInfo;
                if (actInfo != null && actInfo.followExt != null) {
                    AdSdkHelper.logIfEnabled(reportTag, "AdLogTracker: download success, send download success urls");
                    AdSdkHelper.postClickUrls(request, info, info.actInfo.followExt.dlFin, 6);
                }
                if (AdSdkHelper.isLogTypeAllowed(7)) {
                    EventPayload payload = AdSdkHelper.buildDownloadEndEvent(request, info, 0, percent, progress);
                    payload.logType = 7;
                    String body = AdSdkHelper.downloadEndToJson(payload);
                    if (body != null) {
                        AdSdkHelper.logIfEnabled(reportTag, "AdLogTracker: download success, send download success post");
                        AdSdkHelper.sendPostAsync(BaseRetrofitClient.host("https://api.adservice.example/ad/log"), body);
                    }
                }
                // Starts at 1 and becomes 0 only when installApk returns true, so the install
                // event carries 0 for a good install and 1 otherwise.
                int code = 1;
                if (AdSdkHelper.installApk(file)) {
                    code = 0;
                }
                AdRequest installRequest = adContext;
                AdInfo installInfo = adInfo;
                ActInfo installActInfo = installInfo.actInfo;
                if (installActInfo != null && installActInfo.followExt != null) {
                    AdSdkHelper.logIfEnabled(reportTag, "AdLogTracker: install, send install urls");
                    AdSdkHelper.postClickUrls(installRequest, installInfo, installInfo.actInfo.followExt.install, 7);
                }
                if (AdSdkHelper.isLogTypeAllowed(8)) {
                    EventRequest event = AdSdkHelper.buildDownloadEvent(installRequest, installInfo, code);
                    event.logType = 8;
                    String body = AdSdkHelper.downloadToJson(event);
                    if (body != null) {
                        AdSdkHelper.logIfEnabled(reportTag, "AdLogTracker: install, send install post");
                        AdSdkHelper.sendPostAsync(BaseRetrofitClient.host("https://api.adservice.example/ad/log"), body);
                    }
                }
            }
        };
        // The task gets the file name chosen in downloadApp, which may be null, and the callback
        // above.
        DownloadTask task = new DownloadTask(fileUtils2, url, fileName, callback);
        task.start();
    }
}
