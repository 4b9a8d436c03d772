/* Stand-in for the Tencent GDT ad SDK (not served by Maven); it is not the SDK. It loads nothing and answers "no ad" unless a test hands it an ad. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    /** Ads a test hands over; the next loadData delivers up to the count asked for, then clears it. */
    public static List<NativeUnifiedADData> testAds;

    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread, as the SDK does. */
    public void loadData(int count) {
        final List<NativeUnifiedADData> ads = testAds;
        testAds = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ads == null || ads.isEmpty()) {
                listener.onNoAD(new AdError(5004, "no ad"));
            } else {
                listener.onADLoaded(new ArrayList<>(ads.subList(0, Math.min(count, ads.size()))));
            }
        });
    }
}
