/*
 * Builds the silent progress notification shown while DownloadTask fetches a file. The task fills
 * in the manager, title and showing flag, then rebuilds and reposts the notification as progress
 * changes.
 */
package ad.lifecycle;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import com.obsatix.ad.R;
import com.obsatix.ad.core.ADZZZSdk;

public class DownloadNotification {

    /**
     * Shared counter starting at 555. Each instance copies its current value into id when
     * constructed, and DownloadTask's start step increments it.
     */
    public static int notificationId = 555;

    public NotificationManager manager;

    public String title;

    public boolean showing;

    public int id = notificationId;

    public final Notification.Builder buildNotification(int progress) {
        Notification.Builder notificationBuilder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O the channel id is the package name, matching the channel DownloadTask
            // creates.
            notificationBuilder = new Notification.Builder(ADZZZSdk.context, ADZZZSdk.context.getPackageName());
        } else {
            notificationBuilder = new Notification.Builder(ADZZZSdk.context);
        }
        // No default sound, vibration or lights and no sound URI, so repeated progress updates
        // stay silent.
        notificationBuilder.setDefaults(0);
        notificationBuilder.setSound(null);
        notificationBuilder.setContentTitle(TextUtils.isEmpty(title) ? "正在下载" : title);
        // Clamps to 0..100, e.g. -3 becomes 0 and 140 becomes 100.
        progress = progress < 0 ? 0 : (progress >= 100 ? 100 : progress);
        notificationBuilder.setProgress(100, progress, false);
        notificationBuilder.setContentText("下载进度:" + progress + "%");
        notificationBuilder.setSmallIcon(R.drawable.download);
        notificationBuilder.setLargeIcon(
                BitmapFactory.decodeResource(ADZZZSdk.context.getResources(), R.drawable.download));
        notificationBuilder.setAutoCancel(false);
        return notificationBuilder;
    }

}
