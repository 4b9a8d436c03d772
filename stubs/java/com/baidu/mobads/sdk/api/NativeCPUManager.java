/* Stand-in for the Baidu mobads SDK (not served by Maven); it is not the SDK. It loads nothing and answers "no ad" unless a test hands it an ad. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeCPUManager {
    /** Items a test hands over; the next loadAd delivers them, then clears it. */
    public static List<IBasicCPUData> testItems;

    private final CPUAdListener listener;

    public NativeCPUManager(Context context, String appId, CPUAdListener listener) {
        this.listener = listener;
    }

    public void setRequestParameter(CPUAdRequest request) {
    }

    public void setRequestTimeoutMillis(int millis) {
    }

    /** Answers on the main thread, as the SDK does. */
    public void loadAd(int page, int channelId, boolean showLoading) {
        final List<IBasicCPUData> items = testItems;
        testItems = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (items == null || items.isEmpty()) {
                listener.onAdError("no ad", 0);
            } else {
                listener.onAdLoaded(new ArrayList<>(items));
            }
        });
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> ads);

        void onAdError(String reason, int errorCode);

        void onDisLikeAdClick(int position, String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpCustomEventCallBack(HashMap<String, Object> data, DataPostBackListener listener);

        void onExitLp();
    }

    public interface DataPostBackListener {
        void postback(JSONObject body);
    }
}
