package com.obsatix.ad.core;

import ad.init.AdInitializer;
import ad.sdk.SplashAdProvider;

import android.app.Application;
import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Entry point of the splash-ad SDK. init keeps the application and config and starts
 * AdInitializer; config stays null until then, which the loaders read as "not initialised".
 */
public class ADZZZSdk {

    public static Context context;
    public static Application application;
    public static ADZZZSdkInitConfig config;
    /** Third-party splash providers by plat_type (1 GDT, 2 Baidu, 4 Pangle), filled by AdSdkHelper.initVendors. */
    public static final Map<Integer, SplashAdProvider> vendors = new ConcurrentHashMap<>();

    private static final ADZZZSdk INSTANCE = new ADZZZSdk();

    public static ADZZZSdk getInstance() {
        return INSTANCE;
    }

    /** Only the first call starts the SDK. */
    public synchronized void init(Application app, ADZZZSdkInitConfig initConfig) {
        if (config != null) {
            return;
        }
        application = app;
        context = app.getApplicationContext();
        config = initConfig;
        AdInitializer.initialize();
    }
}
