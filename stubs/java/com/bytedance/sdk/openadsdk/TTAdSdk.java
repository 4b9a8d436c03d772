/* Stand-in for the Pangle (ByteDance) ad SDK (not served by Maven); it is not the SDK. It loads nothing and answers "no ad". */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config) {
    }

    public static void start(Callback callback) {
        if (callback != null) callback.success();
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
