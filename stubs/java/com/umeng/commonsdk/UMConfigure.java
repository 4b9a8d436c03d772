/*
 * Stands in for the Umeng common SDK (not served by Maven); it is not that SDK. Only the members
 * the app calls; nothing is sent anywhere. getOaid answers at once with the OAID a test set in
 * {@link #oaid} (null by default).
 */
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static volatile String oaid;
    public static volatile boolean preInited;
    public static volatile boolean inited;
    public static volatile boolean logEnabled;

    public static void preInit(Context context, String appKey, String channel) {
        preInited = true;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        inited = true;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        listener.onGetOaid(oaid);
    }
}
