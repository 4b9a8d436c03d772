package com.obsatix.ad.core;

import android.app.Application;
import android.content.Context;

import ad.init.AdInitializer;

/**
 * Entry point of the ad SDK: keeps the application context and the init config where the SDK's
 * classes read them, then runs AdInitializer.
 */
public class ADZZZSdk {

    private static final ADZZZSdk instance = new ADZZZSdk();

    /** The application context; null until init. */
    public static Context context;

    /** The application, when init is given one; AdInitializer registers its lifecycle callbacks on it. */
    public static Application application;

    /** The config passed to init; null means the SDK is not initialised. */
    public static ADZZZSdkInitConfig initConfig;

    public static ADZZZSdk getInstance() {
        return instance;
    }

    public void init(Context ctx, ADZZZSdkInitConfig config) {
        Context appContext = ctx.getApplicationContext();
        context = appContext != null ? appContext : ctx;
        application = context instanceof Application ? (Application) context : null;
        initConfig = config;
        AdInitializer.initialize();
    }
}
