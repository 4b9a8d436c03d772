/*
 * Runnable that loads one ad page by calling the fragment's cpuManager.loadAd with the stored
 * position, the fragment's channelId and true. The position is fixed at construction, while
 * channelId is read when the runnable runs.
 */
package app.ui.callback;

import com.galnera.hlife.main.ui.ad.HomeBaiduAdFragment;

public final class AdLoadRunnable implements Runnable {
    public final HomeBaiduAdFragment fragment;
    public final int adPosition;

    @Override
    public final void run() {
        HomeBaiduAdFragment fragment = this.fragment;
        int adPosition = this.adPosition;
        fragment.cpuManager.loadAd(adPosition, fragment.channelId, true);
    }

    public AdLoadRunnable(HomeBaiduAdFragment fragment, int adPosition) {
        this.fragment = fragment;
        this.adPosition = adPosition;
    }
}
