/*
 * Runs one file download on its own thread and mirrors its progress in a notification. The thread
 * connects, picks a name (the given one or FileUtils2.getFileName), writes the body to a free
 * path, and posts start, progress and finish steps to MainHandler, so the Toast and
 * NotificationManager calls run on the main thread. All those steps share one
 * DownloadNotification, whose showing flag is set only by the start step. Calling start rather
 * than run keeps the network work off the calling thread.
 */
package ad.lifecycle;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.obsatix.ad.core.ADZZZSdk;

import ad.init.AdSdkHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads url into the zzzad folder of the external cache on its own thread. Notification
 * updates are posted to the main thread. The callback runs on this thread: onFinished signals
 * success and onFailed(0, seconds) signals failure.
 */
public class DownloadTask extends Thread {

    public final String url;

    public final String fileName;

    public final FileUtils2.DownloadCallback callback;

    public DownloadTask(FileUtils2 fileUtils, String url, String fileName, FileUtils2.DownloadCallback callback) {
        this.url = url;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public void run() {
        InputStream is = null;
        FileOutputStream fos = null;
        HttpURLConnection conn = null;

        // Start time for the elapsed seconds reported to the callback on every outcome.
        long timeBegin = System.currentTimeMillis();
        // Created here, before the start step is posted, so its id is the counter's value at this
        // moment.
        final DownloadNotification notification = new DownloadNotification();

        try {
            URL downloadUrl = new URL(url);
            conn = (HttpURLConnection) downloadUrl.openConnection();
            conn.setConnectTimeout(4000);
            conn.setRequestMethod("GET");
            conn.connect();

            // getExternalCacheDir can return null when external storage is unavailable; the
            // resulting exception lands in the catch and reports onFailed.
            String dir = ADZZZSdk.context.getExternalCacheDir().getAbsolutePath() + "/zzzad/";
            File file1 = new File(dir);
            if (!(file1.exists())) {
                file1.mkdir();
            }

            int code = conn.getResponseCode();
            // Only 200 counts as success. Any other status reports onFailed with size 0 and never
            // shows a notification.
            if (code == 200) {
                String name = fileName;
                // An empty fileName falls back to a name taken from the response headers or the
                // URL path.
                if (TextUtils.isEmpty(name)) {
                    name = FileUtils2.getFileName(conn);
                }
                final String displayName = name;
                // 创建下载通知：开始下载
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ADZZZSdk.context, "开始下载" + displayName, Toast.LENGTH_SHORT).show();
                        // Bumps the shared counter so the next DownloadNotification gets a new id,
                        // e.g. 555 for this one and 556 for the next.
                        DownloadNotification.notificationId++;
                        // showing is set only here. The progress and cancel steps check it because
                        // they use manager, which stays null until this runs.
                        notification.showing = true;
                        notification.title = displayName;
                        notification.manager = (NotificationManager) ADZZZSdk.context
                                .getSystemService(Context.NOTIFICATION_SERVICE);
                        // From Android O a channel must exist before notify. Its id matches the
                        // one buildNotification uses, and creating it again on later downloads
                        // does not add a second channel.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            NotificationChannel channel = new NotificationChannel(ADZZZSdk.context.getPackageName(),
                                    "下载", NotificationManager.IMPORTANCE_DEFAULT);
                            channel.setSound(null, null);
                            notification.manager.createNotificationChannel(channel);
                        }
                        notification.manager.notify(notification.id, notification.buildNotification(0).build());
                    }
                };
                // Main-thread handler order keeps this step ahead of the progress and cancel steps
                // posted later.
                MainHandler.handler.post(task);

                // uniqueFile skips taken names, but after ten tries it may return an existing
                // path, which the delete below clears.
                String savePath = FileUtils2.uniqueFile(dir + name);
                File file = new File(savePath);
                if (file.exists()) {
                    file.delete();
                }

                fos = new FileOutputStream(file);
                is = conn.getInputStream();

                // This is -1 when the server sends no length; progress then comes out negative,
                // and buildNotification shows 0.
                int length = conn.getContentLength();
                AdSdkHelper.logIfEnabled("ADZZZSdk", "AdDownloaderdownloadPath: download url:" + url);
                AdSdkHelper.logIfEnabled("ADZZZSdk", "AdDownloaderdownloadPath: download path:" + savePath);
                AdSdkHelper.logIfEnabled("ADZZZSdk", "AdDownloaderdownloadPath: download length:" + length);

                int total = 0;
                int len;
                byte[] bys = new byte[1024];
                BufferedInputStream bis = new BufferedInputStream(is);
                long lastTime = System.currentTimeMillis();
                while ((len = bis.read(bys)) != -1) {
                    total += len;
                    fos.write(bys, 0, len);

                    long time = System.currentTimeMillis();
                    // 每500ms触发一次下载进度更新通知到主线程
                    if (time - lastTime >= 500) {
                        // Percent of bytes received so far, e.g. 512000 of 1024000 gives 50.
                        final int progress = (int) (total * 100.0 / length);
                        AdSdkHelper.logIfEnabled("ADZZZSdk",
                                "AdDownloaderdownloadPath: download progress:" + progress + ",total:" + total);
                        Runnable task2 = new Runnable() {
                            @Override
                            public void run() {
                                // Skips the update if the start step never marked the notification
                                // as showing.
                                if (notification.showing) {
                                    notification.manager.notify(notification.id,
                                            notification.buildNotification(progress).build());
                                }
                            }
                        };
                        MainHandler.handler.post(task2);
                        lastTime = time;
                    }
                }
                // Closed here so the file is complete before it is reported; the finally block
                // closes the streams again.
                fos.close();
                bis.close();

                final String resultFilePath = savePath;
                // 下载完成：取消下载通知
                Runnable task2 = new Runnable() {
                    @Override
                    public void run() {
                        if (notification.showing) {
                            AdSdkHelper.logIfEnabled("ADZZZSdk", "DownloadNotification: download success:" + resultFilePath);
                            // Removes the progress notification once the file has been written.
                            notification.manager.cancel(notification.id);
                        }
                    }
                };
                MainHandler.handler.post(task2);

                AdSdkHelper.logIfEnabled("ADZZZSdk", "AdDownloader: download success:" + savePath);

                // Whole seconds, truncated: 2500 ms reports 2.
                long seconds = (System.currentTimeMillis() - timeBegin) / 1000;
                // size is the number of bytes actually read, which can differ from the
                // Content-Length.
                callback.onFinished(savePath, total, (int) seconds);
            } else {
                AdSdkHelper.logIfEnabled("ADZZZSdk", "AdDownloader: download failed, response code:" + code);
                long seconds = (System.currentTimeMillis() - timeBegin) / 1000;
                callback.onFailed(0, (int) seconds);
            }
        } catch (Exception exp) {
            // Any exception, including URL, connection, storage or write failures, reports
            // onFailed with size 0 and then removes the notification if it was shown.
            exp.printStackTrace();
            AdSdkHelper.logIfEnabled("ADZZZSdk", "AdDownloader: download failed:" + exp.getMessage());
            long seconds = (System.currentTimeMillis() - timeBegin) / 1000;
            callback.onFailed(0, (int) seconds);

            Runnable task = new Runnable() {
                @Override
                public void run() {
                    if (notification.showing) {
                        notification.manager.cancel(notification.id);
                    }
                }
            };
            MainHandler.handler.post(task);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
