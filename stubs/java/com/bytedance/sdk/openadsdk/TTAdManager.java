/* Stand-in for the Pangle (ByteDance) ad SDK (not served by Maven); it is not the SDK. It loads nothing and answers "no ad". */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
